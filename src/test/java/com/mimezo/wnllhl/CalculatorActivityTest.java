/*
 * Drives the calculator activity under Robolectric by clicking its key views or tapping their
 * visible labels, then compares the result line and the equation line. The press helper opens the
 * activity from the menu once per test and keeps it, so keys from later press calls add to the
 * earlier input unless the sequence starts with "c". JUnit builds a new test instance for each
 * test, so every test starts with no activity.
 */
package com.mimezo.wnllhl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
    private CalculatorActivity calc;

    /** Presses the keys named by their id suffix (txt_...), returns the result line. */
    private String press(String keys) throws Exception {
        // Opens the calculator only on the first press of a test; later calls keep adding keys to
        // the same activity.
        if (calc == null) calc = (CalculatorActivity) AppDriver.openFromMenu("计算器").current;
        for (String key : keys.split(" "))
            calc.findViewById(calc.getResources().getIdentifier("txt_" + key, "id", calc.getPackageName())).performClick();
        return calc.textResult.getText().toString();
    }

    @Test
    public void menuOpensCalculatorThatEvaluatesAFunction() throws Exception {
        AppDriver driver = AppDriver.launchToMain();
        driver.tap("更多");
        driver.tap("计算器");
        // The log key opens its own bracket, so the equation below reads log(100) and only ")"
        // closes it.
        for (String key : "log 1 0 0 ) + 2 × 3 =".split(" ")) driver.tap(key);
        calc = (CalculatorActivity) driver.current;
        assertEquals("8.0", calc.textResult.getText().toString());
        assertEquals("log(100)+2*3=8.0", calc.textEquation.getText().toString());
    }

    @Test
    public void keysAreRefusedByTheRules() throws Exception {
        // A key the rules refuse leaves the line unchanged, so this whole sequence shows only 2^π.
        assertEquals("2^π", press("add x equal n right 2 sin left xton xton add n equal xlogn n left"));
        // Only one of the two "left" presses is kept, and only one "right", because the second
        // would have no open bracket to close.
        assertEquals("(3)", press("c left left 3 right right"));
        assertEquals("(3", press("del"));
        // del removes the function pressed after "+" as one unit and leaves "2+".
        assertEquals("2+", press("c 2 add sin del"));
        assertEquals("", press("c"));
    }

    @Test
    public void unreadableInputShowsSyntaxError() throws Exception {
        assertEquals("输入错误", press("2 add right equal"));
        // A digit pressed after the error text replaces it instead of being added to it.
        assertEquals("5", press("5"));
    }

    @Test
    public void operatorsAndFunctionsKeepPrecedence() throws Exception {
        // The factorial binds before the power: 3! = 6, 2^6 = 64, 3*64 = 192, then 2 + 192 − 8/4 =
        // 192.
        assertEquals("192.0", press("2 add 3 x 2 xton 3 n sub 8 divide 4 equal"));
        assertEquals("2+3*2^3!-8/4=192.0", calc.textEquation.getText().toString());
        // The power groups from the right: 2^(3^2) = 2^9 = 512, not (2^3)^2 = 64.
        assertEquals("512.0", press("2 xton 3 xton 2 equal"));
        // The bracketed terms add up to cos 0 − tan 0 + sin 0 + ln 1 = 1, so the expected Math.PI
        // comes from the first key times that sum.
        assertEquals(Math.PI + "", press("xlogn x cos 0 right sub tan 0 right add sin 0 right add ln 1 right equal"));
    }
}
