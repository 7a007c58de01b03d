/*
 * Shows a privacy-summary screen whose text has four tappable titles, each opening a document in
 * LocalWebActivity. onCreate sets the layout and heading, then initSummaryText builds a
 * SpannableString and gives each 《》 title a MyURLSpan plus a colour span at hard-coded lengths.
 * The key stored in each MyURLSpan picks which document DisplayUtil.requestDocument loads.
 */
package com.mimezo.wnllhl;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import app.ads.BaseActivity;
import app.ads.DisplayUtil;
import app.ads.config.AppConfig;
import app.common.ads.util.StatusBarHelper;

public class YszyActivity extends BaseActivity {

    public final void initSummaryText() {
        TextView txt = findViewById(R.id.txt);
        // Without LinkMovementMethod the TextView would not pass taps to the URLSpans, so onClick
        // would never run.
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        String str = "本摘要旨在以简洁、清晰、易懂的方式向您介绍我们收集、使用和共享您个人信息的情况。详细内容请查看《隐私政策》。\n" +
                "1、如何收集和使用您的个人信息，详见《收集个人信息清单》。\n" +
                "2、在使用产品或服务时，可以选择是否授权开启您设备的相关权限，即使授权开启后也允许您自行关闭。详见《权限列表》。\n" +
                "3、为了向您提供完善的产品和服务，我们的某些服务或技术将由授权合作伙伴提供。关于我们的合作方收集个人信息类型及收集目的，详见《第三方收集个人信息清单》。";
        SpannableString ss = new SpannableString(str);
        // This instance is used for the first title only; a span object can sit at only one range,
        // so later titles get new instances.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff40B5FF);
        // Each span covers the bracketed title including the 《》 marks
        int ysIndex = str.indexOf("《");
        // The first 《 starts 《隐私政策》, which is 6 characters long including both marks.
        ss.setSpan(new MyURLSpan(AppConfig.linkUrl,"隐私政策"), ysIndex, ysIndex + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan, ysIndex, ysIndex + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Searching for "《收" skips the earlier 《. The title 《收集个人信息清单》 is 10 characters.
        int sgrjIndex = str.indexOf("《收");
        ss.setSpan(new MyURLSpan(AppConfig.linkUrl, "1"), sgrjIndex, sgrjIndex + 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff40B5FF), sgrjIndex, sgrjIndex + 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int qxIndex = str.indexOf("《权");
        ss.setSpan(new MyURLSpan(AppConfig.linkUrl, "2"), qxIndex, qxIndex + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff40B5FF), qxIndex, qxIndex + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int dsfIndex = str.indexOf("《第");
        // 《第三方收集个人信息清单》 is 11 characters plus two marks, so 13. If the text changes, the indexes
        // and lengths must change with it.
        ss.setSpan(new MyURLSpan(AppConfig.linkUrl, "3"), dsfIndex, dsfIndex + 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xff40B5FF), dsfIndex, dsfIndex + 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        txt.setText(ss);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yszy);
        setTitleText("隐私摘要");
        // Must follow setContentView, since initSummaryText looks up R.id.txt in that layout.
        initSummaryText();

        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    /**
     * The URL given to the superclass is not read by onClick. The key alone selects the document,
     * and an unmatched key does nothing.
     */
    class MyURLSpan extends URLSpan {
        public String key;
        public MyURLSpan(String url ,String key) {
            super(url);
            this.key = key;
        }

        @Override
        public void onClick(View widget) {
            if ("隐私政策".equals(key)) {
                DisplayUtil.requestDocument(widget.getContext(), AppConfig.privacyPolicyPage, LocalWebActivity.class);
            }else if ("1".equals(key)) {
                DisplayUtil.requestDocument(YszyActivity.this, "personal_infolist", LocalWebActivity.class);
            }else if ("2".equals(key)) {
                DisplayUtil.requestDocument(YszyActivity.this, "permission_list", LocalWebActivity.class);
            }else if ("3".equals(key)) {
                DisplayUtil.requestDocument(YszyActivity.this, "personal_infolist_third", LocalWebActivity.class);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xffff0000);
            super.updateDrawState(ds);
        }
    }
}
