/*
 * Renders item_cash_records rows from CashRecord entries. convert casts each item, and convertItem
 * fills the change text, the date, an optional status line and a signed, colored amount. Text
 * fields are reset when their value is empty, because rows are reused.
 */
package com.zalvaro.tbk.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.response.CashRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashRecordsAdapter extends BaseQuickAdapter {
    @SuppressLint("DefaultLocale")
    protected void convertItem(BaseViewHolder helper, CashRecord item) {

        TextView tvChange = helper.getView(R.id.tv_change);
        TextView tvCreateDt = helper.getView(R.id.tv_createDt);
        TextView tvCashNum = helper.getView(R.id.tv_cash_num);
        // The status line is hidden with GONE when it has no text, so it takes no space in the
        // row.
        TextView tvAppyDes = helper.getView(R.id.tv_cash_status);

        // Empty fields clear the old text, so a reused row does not show the previous record's values.
        if (!TextUtils.isEmpty(item.getChange())) {
            tvChange.setText(item.getChange());
        } else {
            tvChange.setText("");
        }

        if (!TextUtils.isEmpty(item.getApplyDes())) {
            tvAppyDes.setVisibility(View.VISIBLE);
            tvAppyDes.setText(item.getApplyDes());
        } else {
            tvAppyDes.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getCreateDt())) {
            tvCreateDt.setText(item.getCreateDt());
        } else {
            tvCreateDt.setText("");
        }

        // Only 0 (red, "+") and 1 (green, "-") are handled; null or other values leave the
        // amount empty.
        tvCashNum.setText("");
        if (item.getAddOrSub() != null) {
            switch (item.getAddOrSub()) {
                case 0:
                    // A value of 0 is shown as an addition. For example, cash_num "12.5" appears
                    // as "+12.5" in red.
                    tvCashNum.setTextColor(Color.parseColor("#E51C23"));
                    if (!TextUtils.isEmpty(item.getCash_num())) {

                        tvCashNum.setText(String.format("+%s", item.getCash_num()));
                    }
                    break;
                case 1:
                    // A value of 1 is a deduction. For example, "12.5" appears as "-12.5", and the
                    // green color is applied after the text.
                    if (!TextUtils.isEmpty(item.getCash_num())) {

                        tvCashNum.setText(String.format("-%s", item.getCash_num()));
                    }
                    tvCashNum.setTextColor(Color.parseColor("#8BC34A"));
                    break;
            }
        }

    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a CashRecord, or this cast throws ClassCastException.
        convertItem(helper, (CashRecord) item);
    }

    public CashRecordsAdapter(List datas) {
        super(R.layout.item_cash_records, datas);
    }
}
