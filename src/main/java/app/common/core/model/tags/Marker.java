/*
 * Empty tag interface: implementing it requires no methods at all.
 */
package app.common.core.model.tags;

public interface Marker
{
}
