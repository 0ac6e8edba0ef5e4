/*
 * Shows a bottom dialog with a title and a six-column grid of CommonModel items. Item taps go
 * straight to the caller's OnItemClickListener, and nothing here dismisses the dialog. initView
 * creates the adapter and initListener attaches the listener to it, so initView must run before
 * initListener.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.CommonModel;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.ui.adapter.BottomListDialogAdapter;
import com.zalvaro.tbk.ui.base.BaseBottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ListBottomDialog extends BaseBottomDialog {

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.rv)
    public RecyclerView rv;

    private DialogModel model;

    private List<CommonModel> items;

    private BottomListDialogAdapter adapter;

    private BaseQuickAdapter.OnItemClickListener itemClickListener;

    public ListBottomDialog(Context context, DialogModel model, List<CommonModel> items, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // No plain click listener is passed to the base; item clicks use itemClickListener
        // instead.
        super(context, null);
        this.model = model;
        // The list is stored by reference, not copied, so the adapter shows the caller's own list.
        this.items = items;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bottom_list;
    }

    @Override
    public void initData() {
        if(!TextUtils.isEmpty(model.getTitle())) {
            mTitle.setText(model.getTitle());
        }
    }


    @Override
    public void initView() {
        // Six columns, with each item taking one span by default. For example, 8 items fill one
        // row of 6 and a second row of 2.
        GridLayoutManager manager = new GridLayoutManager(context, 6);
        rv.setLayoutManager(manager);

        adapter = new BottomListDialogAdapter(items);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // itemClickListener may be null, in which case item taps have no effect here.
        adapter.setOnItemClickListener(itemClickListener);
    }

}
