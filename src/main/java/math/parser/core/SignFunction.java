package math.parser.core;

/**
 * Returns 1.0 for all positive numbers, 0.0 for zero, -1.0 for all negative
 * numbers.
 */
public final class SignFunction extends Function
{
    @Override
	public double sign(double x)
    {
        // NaN fails both comparisons and yields 0.0, and -0.0 also yields 0.0.
        return x > 0.0 ? 1.0 : x < 0.0 ? -1.0 : 0.0;
    }

    @Override
	public int getArity()
    {
        return 1;
    }
}
