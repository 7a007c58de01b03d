/*
 * Evaluates an arithmetic string by recursive descent, reading it once from left to right with one
 * shared cursor. Each level handles its own operators and calls the next tighter one: sum,
 * product, signed, power, postfix, then primary, where a bracket or function call starts again at
 * sum. Malformed or leftover input raises SyntaxException. The text and pos fields are the only
 * state, and eval resets both, so an instance evaluates one expression at a time.
 */
package lib.math.expr;

import org.javia.arity.SyntaxException;

/**
 * Evaluates what CalculatorActivity builds: numbers, + - * / ^, postfix !, π, brackets and
 * log( ln( sin( cos( tan( (angles in radians). ^ binds right to left and tighter than a sign,
 * so -2^2 is -4.
 */
public class ExpressionEvaluator {
    /**
     * The index of the matching prefix selects the case in primary's switch, so this order has to
     * stay log, ln, sin, cos, tan.
     */
    private static final String[] FUNCTIONS = {"log(", "ln(", "sin(", "cos(", "tan("};
    private String text;
    private int pos;

    public double eval(String expression) throws SyntaxException {
        text = expression;
        pos = 0;
        double value = sum();
        // Leftover input means sum stopped at something it could not use: for example, "2)" fails
        // at position 1.
        if (pos < text.length())
            throw new SyntaxException("unexpected '" + text.charAt(pos) + "' at " + pos);
        return value;
    }

    private double sum() throws SyntaxException {
        double value = product();
        // Loops instead of recursing, so subtraction runs left to right: 5-2-1 gives 2.
        while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-'))
            value = text.charAt(pos++) == '+' ? value + product() : value - product();
        return value;
    }

    private double product() throws SyntaxException {
        double value = signed();
        while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/'))
            value = text.charAt(pos++) == '*' ? value * signed() : value / signed();
        return value;
    }

    private double signed() throws SyntaxException {
        // A sign applies to a whole power and may repeat, so -2^2 is -4 and --2 is 2. Because
        // product calls this level, 2*-3 is -6.
        if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-'))
            return text.charAt(pos++) == '+' ? signed() : -signed();
        return power();
    }

    private double power() throws SyntaxException {
        double value = postfix();
        if (pos < text.length() && text.charAt(pos) == '^') {
            pos++;
            // The exponent is read through signed, which reaches power again, so 2^3^2 is 2^9 =
            // 512 and 2^-1 is 0.5.
            return Math.pow(value, signed());
        }
        return value;
    }

    private double postfix() throws SyntaxException {
        double value = primary();
        // Factorial binds tighter than ^ and may repeat: 2^3! is 64 and 3!! is 720.
        while (pos < text.length() && text.charAt(pos) == '!') {
            pos++;
            value = factorial(value);
        }
        return value;
    }

    private double primary() throws SyntaxException {
        if (pos >= text.length())
            throw new SyntaxException("unexpected end");
        char c = text.charAt(pos);
        if (c == 'π') {
            pos++;
            return Math.PI;
        }
        if (Character.isDigit(c) || c == '.') {
            int start = pos;
            // Digits and dots are taken greedily, so "1.2.3" or a lone "." reach parseDouble and
            // come back as a bad number.
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.'))
                pos++;
            try {
                return Double.parseDouble(text.substring(start, pos));
            } catch (NumberFormatException e) {
                throw new SyntaxException("bad number " + text.substring(start, pos));
            }
        }
        int function = -1;
        for (int i = 0; i < FUNCTIONS.length && function < 0; i++)
            if (text.startsWith(FUNCTIONS[i], pos))
                function = i;
        if (c != '(' && function < 0)
            throw new SyntaxException("unexpected '" + c + "' at " + pos);
        // Each prefix includes its "(", so either way the cursor lands just past the opening
        // bracket.
        pos += function < 0 ? 1 : FUNCTIONS[function].length();
        double value = sum();
        if (pos >= text.length() || text.charAt(pos) != ')')
            throw new SyntaxException("missing ')'");
        pos++;
        switch (function) {
            case 0: return Math.log10(value);
            case 1: return Math.log(value);
            case 2: return Math.sin(value);
            case 3: return Math.cos(value);
            case 4: return Math.tan(value);
            default: return value;
        }
    }

    /** n! for whole n, Γ(x+1) (Lanczos) otherwise; NaN for negative whole numbers. */
    private static double factorial(double x) {
        if (x == Math.rint(x)) {
            if (x < 0)
                return Double.NaN;
            double result = 1;
            // The product stops growing once it reaches infinity, which happens from 171 upward. 0
            // and 1 skip the loop and give 1.
            for (int i = 2; i <= x && result != Double.POSITIVE_INFINITY; i++)
                result *= i;
            return result;
        }
        // Reflection for negative x: Γ(x+1) = π / (sin(π(x+1))·Γ(-x)), where -x-1 is above -0.5.
        // For x = -1.5 this is π / (-1 · 0.886), about -3.545.
        if (x < -0.5)
            return Math.PI / (Math.sin(Math.PI * (x + 1)) * factorial(-x - 1));
        double[] g = {0.99999999999980993, 676.5203681218851, -1259.1392167224028, 771.32342877765313,
                -176.61502916214059, 12.507343278686905, -0.13857109526572012, 9.9843695780195716e-6,
                1.5056327351493116e-7};
        double sum = g[0];
        for (int i = 1; i < 9; i++)
            sum += g[i] / (x + i);
        // Lanczos approximation with t = x + 7.5 and the nine-term sum. For x = 0.5 it gives about
        // 0.886, which is √π/2.
        double t = x + 7.5;
        return Math.sqrt(2 * Math.PI) * Math.pow(t, x + 0.5) * Math.exp(-t) * sum;
    }
}
