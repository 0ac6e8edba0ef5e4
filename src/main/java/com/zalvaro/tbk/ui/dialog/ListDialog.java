/*
 * Shows an alert dialog that lists DialogModel rows vertically and reports the tapped row's
 * position to an OnShareTypeSelectListener. The close icon and the left text both dismiss the
 * dialog, but selecting a row does not. The items are copied into the dialog's own list at
 * construction, so later changes to the caller's list are not shown.
 */
package com.zalvaro.tbk.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvaro.tbk.R;
import com.zalvaro.tbk.model.entity.DialogModel;
import com.zalvaro.tbk.ui.adapter.ListDialogAdapter;
import com.zalvaro.tbk.ui.base.BaseAlertDialog;
import com.zalvaro.tbk.ui.base.BasePresenter;
import com.zalvaro.tbk.uitil.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends BaseAlertDialog {

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.rv)
    public RecyclerView rv;

    /**
     * This is the dialog's own list, and the adapter is given this same instance.
     */
    private List<DialogModel> items = new ArrayList<>();

    private OnShareTypeSelectListener listener;

    private ListDialogAdapter adapter;

    public ListDialog(Context context, OnShareTypeSelectListener listener, List<DialogModel> items) {
        super(context, null);
        // addAll throws NullPointerException when items is null.
        this.items.addAll(items);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_list;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);

        adapter = new ListDialogAdapter(items);
        rv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Relies on initView having already created the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterView, View view, int i) {
                // A click that isFastClick flags is dropped, and a null listener makes the tap do
                // nothing.
                if(ClickUtils.isFastClick()) return;

                if(listener != null) {
                    // i is the adapter position, which is the zero-based index into items.
                    listener.onItemSelected(i);
                }
            }
        });
    }

    @OnClick({R.id.iv_closed,
            R.id.tv_left})
    public void OnclickView(View v) {
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_closed:
            case R.id.tv_left:
                dismiss();
                break;
        }
    }


    /**
     * Receives the zero-based position of the row that was tapped.
     */
    public interface OnShareTypeSelectListener {
        void onItemSelected(int position);
    }
}
