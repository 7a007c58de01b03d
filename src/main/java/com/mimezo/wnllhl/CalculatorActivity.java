/*
 * Calculator screen that turns each button press into a string token in tokens, rejects tokens
 * that can't follow the last one, and rebuilds expression by joining all tokens after every click.
 * An accepted "=" sets equalPressed, and evaluate() drops the trailing "=", passes the text to
 * ExpressionEvaluator.eval, shows the result and the equation, then clears the tokens. Digit keys
 * are added without checks; every other input key goes through isInputAllowed, which looks only at
 * the last token.
 */
package com.mimezo.wnllhl;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import app.ads.BaseActivity;
import app.common.ads.util.StatusBarHelper;

import lib.math.expr.ExpressionEvaluator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.javia.arity.SyntaxException;

public class CalculatorActivity extends BaseActivity {
    public TextView textResult;
    public TextView textEquation;
    /**
     * Set only by an accepted "=" press, and cleared by evaluate() or by the lone-token cleanup in
     * onClick.
     */
    public boolean  equalPressed;
    /**
     * Concatenation of all tokens, rebuilt on each click; while equalPressed is true it ends with
     * "=".
     */
    public String   expression;
    public ExpressionEvaluator   calculator;
    public List<String> tokens;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The back button is left to super.onClick alone and returns before the token list or
            // display is touched.
            case R.id.image_back:
                return;
        }
        switch (v.getId()) {
            case R.id.txt_log:
                if (!isInputAllowed("log(")) return;
                tokens.add("log(");
                break;
            case R.id.txt_ln:
                if (!isInputAllowed("ln(")) return;
                tokens.add("ln(");
                break;
            case R.id.txt_xlogn:
                if (!isInputAllowed("π")) return;
                tokens.add("π");
                break;
            case R.id.txt_xton:
                if (!isInputAllowed("^")) return;
                tokens.add("^");
                break;
            case R.id.txt_n:
                if (!isInputAllowed("!")) return;
                tokens.add("!");
                break;
            case R.id.txt_sin:
                if (!isInputAllowed("sin(")) return;
                tokens.add("sin(");
                break;
            case R.id.txt_cos:
                if (!isInputAllowed("cos(")) return;
                tokens.add("cos(");
                break;
            case R.id.txt_tan:
                if (!isInputAllowed("tan(")) return;
                tokens.add("tan(");
                break;
            case R.id.txt_del:
                // Removes one whole token, which may be several chars, so "sin(" disappears in one
                // press.
                if (tokens.size() != 0) tokens.remove(tokens.size() - 1);
                break;
            case R.id.txt_c:
                tokens.removeAll(tokens);
                break;
            case R.id.txt_left:
                if (!isInputAllowed("(")) return;
                tokens.add("(");
                break;
            case R.id.txt_right:
                if (!isInputAllowed(")")) return;
                tokens.add(")");
                break;
            case R.id.txt_x:
                if (!isInputAllowed("*")) return;
                tokens.add("*");
                break;
            case R.id.txt_divide:
                if (!isInputAllowed("/")) return;
                tokens.add("/");
                break;
            case R.id.txt_sub:
                if (!isInputAllowed("-")) return;
                tokens.add("-");
                break;
            case R.id.txt_add:
                if (!isInputAllowed("+")) return;
                tokens.add("+");
                break;
            case R.id.txt_point:
                if (!isInputAllowed(".")) return;
                tokens.add(".");
                break;
            case R.id.txt_equal:
                if (!isInputAllowed("=")) return;
                tokens.add("=");
                equalPressed = true;
                break;
            case R.id.txt_0:
                tokens.add("0");
                break;
            case R.id.txt_1:
                tokens.add("1");
                break;
            case R.id.txt_2:
                tokens.add("2");
                break;
            case R.id.txt_3:

                tokens.add("3");
                break;
            case R.id.txt_4:

                tokens.add("4");
                break;

            case R.id.txt_5:
                tokens.add("5");
                break;
            case R.id.txt_6:

                tokens.add("6");
                break;
            case R.id.txt_7:

                tokens.add("7");
                break;
            case R.id.txt_8:

                tokens.add("8");
                break;
            case R.id.txt_9:

                tokens.add("9");
                break;
        }
        // A key accepted on an empty list ends up as the only token; if it is one of these it is
        // dropped, so pressing "+" or "=" first leaves the display empty, and resetting
        // equalPressed stops "=" from evaluating nothing.
        if (tokens.size() == 1 && Arrays.asList("^", ".", "=", "+", "-", "*", "/", "!", ")").contains(tokens.get(0))) {
            tokens.removeAll(tokens);
            equalPressed = false;
        }
        expression = "";
        for (String s : tokens) {
            expression += s;
        }
        textResult.setText(expression);
        if (equalPressed == true) evaluate();
    }

    public void evaluate() {
        String equation = expression;
        // Cuts the trailing "=": tokens 2, +, 3, = give "2+3=", which becomes "2+3", eval returns
        // 5.0, and the labels show "5.0" and "2+3=5.0".
        expression = expression.substring(0, expression.length() - 1);
        Log.i("wo", expression);
        try {
            double result = calculator.eval(expression);
            textResult.setText(result + "");
            textEquation.setText(equation + result);
        } catch (SyntaxException e) {
            e.printStackTrace();
            textResult.setText("输入错误");
        }

        // Tokens are cleared whether or not evaluation succeeded, so the result is not kept as an
        // operand for the next input.
        tokens.removeAll(tokens);
        equalPressed = false;
    }

    /**
     * Returns false when the last token may not precede userInput; with an empty list every check
     * is skipped and the input is allowed.
     */
    public boolean isInputAllowed(String userInput) {

        // A function can't follow a digit, "π", "!", "^", ".", "=" or another function, so "2sin("
        // is refused and any multiplication must be typed.
        if ((userInput.equals("log(") || userInput.equals("ln(") || userInput.equals("sin(") ||
                userInput.equals("cos(") || userInput.equals("tan(")) && (tokens.size() > 0)) {
            List<String> exception = Arrays.asList("log(", "ln(", "sin(", "cos(", "tan(", "^", ".", "0", "1",
                    "2", "3", "4", "5", "6", "7", "8", "9", "=", "!", "π");
            if (exception.contains(tokens.get(tokens.size() - 1))) return false;
        }

        // "^", "." and "=" need an operand before them: they are refused after a binary operator,
        // a function, "^", "." or "=".
        if ((userInput.equals("^") || userInput.equals(".") || userInput.equals("="))
                && (tokens.size() > 0)) {
            List<String> exception = Arrays.asList("log(", "ln(", "sin(", "cos(", "tan(", "^", ".", "+", "-",
                    "*", "/", "=");
            if (exception.contains(tokens.get(tokens.size() - 1))) return false;
        }

        //Brackets

        if ((userInput.equals("(") || userInput.equals(")")) && (tokens.size() > 0)) {
            // Neither bracket may follow "^", ".", "π", "=", "(" or ")", so "((" and "))" are both
            // refused.
            List<String> exception = Arrays.asList("^", ".", "π", "=", "(", ")");
            if (exception.contains(tokens.get(tokens.size() - 1))) return false;
        }

        if (userInput.equals("(") && (tokens.size() > 0)) {
            // "(" is also refused after a digit, so "2(" can't be entered, while ")" after a digit
            // passes.
            List<String> exception = Arrays.asList("^", ".", "π", "=", "(", ")", "0", "1", "2",
                    "3", "4", "5", "6", "7", "8", "9");
            if (exception.contains(tokens.get(tokens.size() - 1))) return false;
        }

        //Adding

        if (userInput.equals("!") && (tokens.size() > 0)) {
            // "!" is refused after a function, "^", ".", "=", "π" or another "!": "3!" passes and
            // "3!!" is refused.
            List<String> exception = Arrays.asList("log(", "ln(", "sin(", "cos(", "tan(", "^", ".", "=", "!", "π");
            if (exception.contains(tokens.get(tokens.size() - 1))) return false;
        }

        if ((userInput.equals("+") || userInput.equals("-") || userInput.equals("*") || userInput.equals("/")) && tokens.size() > 0) {
            // Binary operators can't follow another operator, a function, "^", "." or "=", so
            // "2+-3" is refused; after "(" they pass, which lets "(-3" through.
            List<String> exception = Arrays.asList("log(", "ln(", "sin(", "cos(", "tan(", "^", ".", "=", "+", "-", "*", "/");
            if (exception.contains(tokens.get(tokens.size() - 1))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        setTitleText("计算器");
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this,true);
        // tokens and calculator are created here, before the listeners that use them are
        // registered.
        tokens = new ArrayList<String>();
        calculator = new ExpressionEvaluator();
        findViewById(R.id.txt_log).setOnClickListener(this);
        findViewById(R.id.txt_ln).setOnClickListener(this);
        findViewById(R.id.txt_xlogn).setOnClickListener(this);
        findViewById(R.id.txt_xton).setOnClickListener(this);
        findViewById(R.id.txt_n).setOnClickListener(this);
        findViewById(R.id.txt_sin).setOnClickListener(this);
        findViewById(R.id.txt_cos).setOnClickListener(this);
        findViewById(R.id.txt_tan).setOnClickListener(this);
        findViewById(R.id.txt_c).setOnClickListener(this);
        findViewById(R.id.txt_left).setOnClickListener(this);
        findViewById(R.id.txt_right).setOnClickListener(this);
        findViewById(R.id.txt_add).setOnClickListener(this);
        findViewById(R.id.txt_sub).setOnClickListener(this);
        findViewById(R.id.txt_point).setOnClickListener(this);
        findViewById(R.id.txt_equal).setOnClickListener(this);
        findViewById(R.id.txt_divide).setOnClickListener(this);
        findViewById(R.id.txt_del).setOnClickListener(this);
        findViewById(R.id.txt_x).setOnClickListener(this);
        findViewById(R.id.txt_0).setOnClickListener(this);
        findViewById(R.id.txt_1).setOnClickListener(this);
        findViewById(R.id.txt_2).setOnClickListener(this);
        findViewById(R.id.txt_3).setOnClickListener(this);
        findViewById(R.id.txt_4).setOnClickListener(this);
        findViewById(R.id.txt_5).setOnClickListener(this);
        findViewById(R.id.txt_6).setOnClickListener(this);
        findViewById(R.id.txt_7).setOnClickListener(this);
        findViewById(R.id.txt_8).setOnClickListener(this);
        findViewById(R.id.txt_9).setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);
        textResult = (TextView) findViewById(R.id.txt_result);
        textEquation = (TextView) findViewById(R.id.txt_equation);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng's MobclickAgent gets matching pause and resume calls for this screen's page
        // tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
