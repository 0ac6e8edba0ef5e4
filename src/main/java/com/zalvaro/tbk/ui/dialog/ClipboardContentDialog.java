/*
 * Shows a dialog holding a piece of text passed in at construction, and lets the user either close
 * it or search for that text. initData puts the text into the content view. A search click
 * dismisses the dialog, opens SearchResultActivity with the text as an extra, then stores the text
 * with the current date through the keywords repository. The close icon and the cancel button only
 * dismiss.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.KeyWords;
import com.zalvaro.tbk.ui.activity.SearchResultActivity;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.uitil.DateUtils;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.core.util.Logger;

public class ClipboardContentDialog extends BaseAlertDialog {

    @BindView(R.id.tv_conetnt)
    public TextView tvConetnt;

    /**
     * The text is kept exactly as given, so a null or empty value goes unchanged to the view, the
     * intent extra and the stored record.
     */
    private String keyWords;

    public ClipboardContentDialog(Context context, String keyWords) {
        super(context);
        this.keyWords = keyWords;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clipboard_content;
    }

    @Override
    public void initData() {
        super.initData();
        tvConetnt.setText(keyWords);
    }

    @OnClick({R.id.iv_closed, R.id.btn_cancel, R.id.tv_search})
    public void OnclickView(View view) {
        // Returns early when ClickUtils.isFastClick flags the click as a quick repeat, so one tap
        // cannot open two search screens or insert two records.
        if (ClickUtils.isFastClick()){
            return;
        }

        switch (view.getId()){
            case R.id.iv_closed:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.tv_search:
                dismiss();
                Logger.log("keyWords == "+ keyWords);
                Intent intent = new Intent();
                intent.putExtra(SearchResultActivity.keywordsKey, keyWords);
                intent.setClass(context, SearchResultActivity.class);
                context.startActivity(intent);

                // The record is saved after startActivity and after dismiss; the insert reads only
                // the keyword, not the dialog's views.
                saveKeyWords(keyWords);
                break;
            default:break;
        }
    }

    private void saveKeyWords(String keyWords){
        KeyWords entity = new KeyWords();
        entity.setDate(DateUtils.currentDate());
        entity.setWords(keyWords);
        // The insert's returned value is only logged; nothing here checks it.
        long status = RepositoryFactory.getKeyWordsRepository().insert(entity);

        Logger.log("status == "+ status);
    }
}
