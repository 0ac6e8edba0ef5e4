/*
 * Shows hot search words and stored search history as label stacks, offers live suggestions as the
 * user types, and opens the search result screen for a chosen word. initData asks
 * HotWordsPresenter for hot words, which come back through onHotWordsLoaded; each non-empty edit
 * asks for suggestions, which come back through onHotWordsUpdated and decide whether the
 * suggestion list or the label container is visible. Every search path (hot label, history label,
 * suggestion row, keyboard search, search button) ends in startSearch, which stores the word,
 * rebuilds the history labels and starts SearchResultActivity. History is also reloaded in
 * onResume, so the labels follow the repository each time the screen returns to the foreground.
 */
package com.zalvaro.tbk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.core.uikit.SearchEditText;
import com.zalvaro.core.uikit.toast.ToastBuilder;
import com.zalvaro.core.util.ActivityUtils;
import com.zalvaro.core.util.Logger;
import com.zalvaro.tbk.R;
import com.zalvaro.tbk.db.RepositoryFactory;
import com.zalvaro.tbk.model.entity.KeyWords;
import com.zalvaro.tbk.model.response.HotWordsResp;
import com.zalvaro.tbk.ui.adapter.SearchHotAdapter;
import com.zalvaro.tbk.ui.base.BaseActivity;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.ui.presenter.HotWordsPresenter;
import com.zalvaro.tbk.ui.view.HotWordsListener;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.zalvaro.tbk.uitil.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.stacklabelview.StackLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHotActivity extends BaseActivity implements HotWordsListener {
    @BindView(R.id.sl_hot)
    public StackLabel slHot;
    @BindView(R.id.sl_native)
    public StackLabel slNative;
    @BindView(R.id.rv_hot_search)
    public RecyclerView rvHotSearch;
    @BindView(R.id.set_hot)
    public SearchEditText setHot;
    @BindView(R.id.ll_contanier)
    public LinearLayout llContanier;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;

    /**
     * Created in createProgressHud around suggestWords; initListener registers its item click, so
     * the adapter must exist before initListener runs.
     */
    private SearchHotAdapter hotAdapter;
    /**
     * Hot words from the last successful onHotWordsLoaded, handed to slHot as its labels.
     */
    private List<String> hotWords = new ArrayList<>();
    /**
     * Mirror of the stored keyword history, rebuilt from the repository by showHistoryWords.
     */
    private List<String> historyWords = new ArrayList<>();
    /**
     * Backing list shared with hotAdapter; it is only cleared and refilled in place, so the
     * adapter keeps seeing the same list.
     */
    private List<String> suggestWords = new ArrayList<>();
    /**
     * Toggled by the iv_del button; when true the history labels show delete buttons and a tap
     * removes a word instead of searching it.
     */
    private boolean editMode = false;
    /**
     * Trimmed text of the search box, updated on every edit and by checkKeyword; onHotWordsUpdated
     * reads it to keep suggestions hidden once the box is empty.
     */
    private String keyword = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        applyImmersionBar();
    }

    private void applyImmersionBar() {
        // context is cast to Activity, so it must be the activity itself here or the cast fails.
        com.gyf.barlibrary.ImmersionBar.with((Activity) context).init();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_hot;
    }

    protected HotWordsPresenter newPresenter() {
        return new HotWordsPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Empty map: the hot word request carries no parameters.
        Map<String, String> map = new HashMap<>();
        ((HotWordsPresenter) presenter).loadHotWords(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the history labels every time the screen resumes, including the first show and
        // returns from SearchResultActivity.
        showHistoryWords();
    }

    @Override
    public void createProgressHud() {
        super.createProgressHud();
        // hotAdapter is bound to suggestWords, so later clear, addAll and notifyDataSetChanged on
        // that list refresh the rows.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvHotSearch.setLayoutManager(layoutManager);
        hotAdapter = new SearchHotAdapter(suggestWords);
        rvHotSearch.setAdapter(hotAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        slHot.setOnLabelClickListener(new com.kongzue.stacklabelview.interfaces.OnLabelClickListener() {
            @Override
            public void onClick(int index, View v, String s) {
                Logger.log("s == " + s);
                startSearch(s);
            }
        });
        slNative.setOnLabelClickListener(new com.kongzue.stacklabelview.interfaces.OnLabelClickListener() {
            @Override
            public void onClick(int index, View v, String s) {
                Logger.log("s == " + s);
                Logger.log("index == " + index);
                // isDeleteButton follows the editMode toggle from iv_del: in delete mode a tap
                // removes that word from history, otherwise it searches it.
                if (slNative.isDeleteButton()) {
                    deleteHistory(s);
                } else {
                    startSearch(s);
                }
            }
        });
        setHot.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a box holding only spaces counts as empty.
                keyword = s.toString().trim();
                // Empty text goes straight back to the hot and history labels without sending any
                // request.
                if (TextUtils.isEmpty(keyword)) {
                    llContanier.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                } else {
                    // The keyword reaches the adapter before the request; onHotWordsUpdated then
                    // fills suggestWords and switches to the list. For example, typing "ab" sends
                    // {"keywords": "ab"}.
                    hotAdapter.setKeyword(keyword);
                    requestSuggestions(keyword);

                }
            }
        });
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes suggestWords directly, since that list is the adapter's data.
                String s = suggestWords.get(position);
                Logger.log("sItem == " + s);
                startSearch(s);
            }
        });
        setHot.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a raw Enter key; event can be null for
                // IME actions, hence the null check. Returning true consumes the action even when
                // the box is empty and only a toast is shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (checkKeyword()) {
                        startSearch(keyword);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.iv_del, R.id.rl_back, R.id.tv_search})
    public void OnclickView(View view) {
        // The click is dropped whenever ClickUtils.isFastClick() returns true, on top of the
        // binding's own debouncing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search:
                if (checkKeyword()) {
                    startSearch(keyword);
                }
                break;
            case R.id.rl_back:
                ActivityUtils.hideKeyboard(this);
                ActivityUtils.release(this);
                finish();
                break;
            case R.id.iv_del:
                // The flag flips on every press, but slNative only follows it while there is
                // history; with empty history the flag still flips and the labels are left
                // unchanged.
                editMode = !editMode;
                if (historyWords.size() > 0) {
                    slNative.setDeleteButton(editMode);
                }
                break;
        }
    }

    private boolean checkKeyword() {
        // Re-reads the box instead of relying on keyword, so the search uses the current text.
        keyword = setHot.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // Shows a short toast asking for search input and blocks the search.
            ToastBuilder.make(context, "请输入搜索信息!", Toast.LENGTH_SHORT, 0).show();
            return false;
        }
        return true;
    }

    private void requestSuggestions(String keyword) {
        Map<String, String> map = new HashMap<>();
        // Suggestions are requested with the typed text under the "keywords" parameter.
        map.put("keywords", keyword);
        ((HotWordsPresenter) presenter).loadHotWordsSecond(map);
    }

    @Override
    public void onHotWordsLoaded(HotWordsResp resp) {
        // Only a response with code 0 counts as success; any other code, a null code or null data
        // leaves the current hot labels untouched.
        if (resp != null && resp.getCode() != null && resp.getCode() == 0) {
            if (resp.getData() != null) {
                hotWords.clear();
                hotWords.addAll(resp.getData());
                slHot.setLabels(hotWords);
            }
        }
    }

    @Override
    public void onHotWordsUpdated(HotWordsResp resp) {
        if (resp != null && resp.getCode() != null && resp.getCode() == 0) {
            if (resp.getData() != null) {
                suggestWords.clear();
                suggestWords.addAll(resp.getData());
                hotAdapter.notifyDataSetChanged();
            }
        }

        // Runs whether or not the response succeeded: the list shows only when there are
        // suggestions and the box is still non-empty. For example, a reply of 3 words that arrives
        // after the box was cleared keeps the labels visible.
        if (suggestWords.size() == 0 || TextUtils.isEmpty(keyword)) {
            llContanier.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
        } else {
            llContanier.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
        }
    }

    private void startSearch(String keyword) {
        Logger.log("keyWords == " + keyword);
        // History is saved and refreshed before SearchResultActivity starts, so the word is
        // already among the labels when the user comes back.
        saveKeyword(keyword);
        showHistoryWords();
        Intent intent = new Intent();
        intent.putExtra(SearchResultActivity.keywordsKey, keyword);
        intent.setClass(context, SearchResultActivity.class);
        this.startActivity(intent);
    }

    /**
     * Stores the word with the date from DateUtils.currentDate; the insert result is only logged.
     */
    public void saveKeyword(String keyword) {
        KeyWords keyWords = new KeyWords();
        keyWords.setDate(DateUtils.currentDate());
        keyWords.setWords(keyword);
        Logger.log("status == " + RepositoryFactory.getKeyWordsRepository().insert(keyWords));
    }

    /**
     * 更新搜索记录
     */
    public void showHistoryWords() {

        // Rebuilds historyWords from scratch in repository order, keeping only each entry's words.
        List<KeyWords> keywords = RepositoryFactory.getKeyWordsRepository().getAll();
        historyWords.clear();
        for (int i = 0; i < keywords.size(); i++) {
            historyWords.add(keywords.get(i).getWords());
        }
        slNative.setLabels(historyWords);
    }

    /**
     * 删除搜索记录
     *
     * @param keyword 关键词
     */
    public void deleteHistory(String keyword) {
        // Deletes by word text, then reloads every label from the repository.
        RepositoryFactory.getKeyWordsRepository().deleteWord(keyword);
        showHistoryWords();
    }

    @Override
    protected void onDestroy() {
        // Releases and hides the keyboard before super.onDestroy tears down the activity.
        ActivityUtils.release(this);
        ActivityUtils.hideKeyboard(this);
        super.onDestroy();
    }
}
