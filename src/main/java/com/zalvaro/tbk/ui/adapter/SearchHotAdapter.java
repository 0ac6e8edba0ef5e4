/*
 * Binds hot-search suggestion strings. Once a keyword is set, every literal occurrence of it
 * inside each suggestion is coloured red.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchHotAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Read during each bind, so setting it affects only rows bound afterwards. Visible rows change
     * only after they are bound again.
     */
    private String keyword;

    public SearchHotAdapter(@Nullable List<String> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    @SuppressLint("DefaultLocale")
    protected void convert(BaseViewHolder helper, String item) {
        bindHotItem(helper,item);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @SuppressLint("DefaultLocale")
    protected void bindHotItem(BaseViewHolder holder, String item) {
        TextView tv =holder.getView(R.id.tv_title);
        // A null or empty keyword shows the plain text, which also keeps an empty pattern from
        // being compiled and matched at every position.
        if(!TextUtils.isEmpty(keyword)){
            tv.setText(buildHighlightedText(Color.rgb(255, 0, 0),item,keyword));
        }else {
            tv.setText(item);
        }
    }

    private SpannableString buildHighlightedText(int color, String input, String highlight) {
        SpannableString spannableString = new SpannableString(input);
        // Pattern.quote makes any regex characters in the keyword literal. Matching is
        // case-sensitive.
        Pattern highlightPattern =
                Pattern.compile(Pattern.quote(highlight));
        Matcher matcher = highlightPattern.matcher(spannableString);
        // Each non-overlapping match gets its own span. For example, "abcab" with keyword "ab"
        // colours the ranges 0–2 and 3–5, with end offsets exclusive.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(
                    foregroundColorSpan,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
