package math.parser.core;

/**
 * A function of getArity() arguments.
 */
public abstract class Function
{
    /**
     * Takes a single double, whatever getArity() reports.
     */
    public abstract double sign(double x);

    public abstract int getArity();
}
