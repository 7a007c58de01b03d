/*
 * Tests ByteStack's push, pop, copy-out and reset, and SignFunction's sign, including 0 for NaN
 * where Math.signum would give NaN.
 */
package math.parser.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteStackTest {
    @Test
    public void stackGrowsPopsAndResets() {
        ByteStack stack = new ByteStack();
        for (int i = 0; i < 20; i++) stack.push((byte) i);
        assertEquals(19, stack.pop());
        // After 19 is popped, the copy holds the other 19 bytes bottom first, so index 18 holds
        // 18.
        assertEquals(19, stack.toByteArray().length);
        assertEquals(18, stack.toByteArray()[18]);
        stack.reset();
        stack.push((byte) -5);
        assertArrayEquals(new byte[] {-5}, stack.toByteArray());
    }

    @Test
    public void signFunctionGivesTheSign() {
        Function sign = new SignFunction();
        assertEquals(1.0, sign.sign(0.25), 0);
        assertEquals(-1.0, sign.sign(-7), 0);
        assertEquals(0.0, sign.sign(0), 0);
        assertEquals(0.0, sign.sign(Double.NaN), 0);
    }
}
