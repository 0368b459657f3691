/*
 * Shows a list of cards for the tool code passed in and lets the user pick one or ask to add one.
 * updateIntent supplies the tool code and the preselected card id. initData fills the list either
 * from the cards cached in DataManager or by asking the presenter to query them, and the presenter
 * hands back an adapter through setOnChoiceSelectListener. A type 4 refresh event or any returned
 * result reloads the list, and every tap is forwarded to the presenter.
 */
package com.evdetra.sdk.act.fragment.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;
import com.evdetra.sdk.act.pay.SelectCardAdapter;
import com.evdetra.sdk.base.BaseFragment;
import com.evdetra.sdk.base.BaseModel;
import com.evdetra.sdk.base.IBasePresenter;
import com.evdetra.sdk.presenter2.WithdrawCardListPresenter;
import com.evdetra.sdk.presenter.CardListPresenter;
import com.evdetra.sdk.callback.ChoiceSelectRegistry;
import com.evdetra.sdk.common.DataManager;
import com.evdetra.sdk.model.Card;
import com.evdetra.sdk.utils.KeyboardUtil;
import com.evdetra.sdk.utils.event.ClassEvent;
import com.evdetra.sdk.utils.StringUtil;

import java.util.List;

/**
 * 选择银行卡页面
 */
public class SelectCardFragment extends BaseFragment<WithdrawCardListPresenter> implements ChoiceSelectRegistry {

    private CardListPresenter presenter;

    private LinearLayout headLayout;
    private TextView headTitle;
    private RelativeLayout headBackLayout;
    private ImageView headRightImage;
    private ListView cardListView;
    private String toolCode; // 工具Code
    private int cardId; // 卡CardId

    @Override
    public void onCreateBefore() {
        super.onCreateBefore();
        // setPresenter returns this field, so it stays null until this method has run.
        presenter = new WithdrawCardListPresenter(this);
    }

    @Override
    public IBasePresenter setPresenter() {
        return presenter;
    }

    @Override
    public int setContentViewId() {
        return R.layout.evdetra_select_card_fragment;
    }

    @Override
    public View getHeadView() {
        return this.headLayout;
    }

    @Override
    public void onBackMethod() {
        customFinish();
    }

    @Override
    public void initView() {
        KeyboardUtil.hideKeyboard(EvdeTraManager.currentActivity);
        this.headLayout = (LinearLayout) currentView.findViewById(R.id.ll_head);
        this.headTitle = (TextView) currentView.findViewById(R.id.head_title);
        this.headBackLayout = (RelativeLayout) currentView.findViewById(R.id.head_back_relative);
        this.headRightImage = (ImageView) currentView.findViewById(R.id.head_right_img);
        this.cardListView = (ListView) currentView.findViewById(R.id.lv_select_card);
    }

    @Override
    public void initData() {
        this.headTitle.setText(getString(R.string.eju_select_card_title));
        // Without a tool code nothing is loaded: the list stays empty and the add icon is never
        // set.
        if (StringUtil.isNotEmpty(toolCode)) {
            this.headRightImage.setImageResource(R.drawable.evdetra_icon_add);
            List<Card> cardList = DataManager.getInstance().getCardList();
            // Cached cards are shown directly, and only an empty cache leads to a query by tool
            // code.
            if (cardList.size() > 0) {
                presenter.showCards(cardList);
            } else {
                // 查询卡列表
                presenter.queryCards(toolCode);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the row position reaches the presenter, so it has to map that position back to the
        // card list it supplied.
        this.cardListView.setOnItemClickListener((parent, view, position, id) -> presenter.showCardCount(position));
        this.headBackLayout.setOnClickListener(v -> onBackMethod());
        // 添加卡信息
        this.headRightImage.setOnClickListener(view -> presenter.onCardsReady());
    }

    @Override
    public void onRefreshEvent(ClassEvent<BaseModel> eventData) {
        super.onRefreshEvent(eventData);
        // Only type 4 events are handled here, and their payload is cast unchecked to a card list.
        if (eventData.getType() == 4) {
            List<Card> cardList = (List<Card>) eventData.getData(); //额外获得的数据
            presenter.showCards(cardList);
        }
    }

    @Override
    public final void setOnChoiceSelectListener(final SelectCardAdapter adapter) {
        // The adapter gets the preselected id and the tool code before it is attached, so its
        // first draw can already mark the current card; cardId is -1 when none was passed.
        adapter.selectedId = SelectCardFragment.this.cardId;
        adapter.toolCode = SelectCardFragment.this.toolCode;
        this.cardListView.setAdapter(adapter);
    }

    @Override
    public void updateIntent(Bundle data) {
        super.updateIntent(data);
        if (data != null) {
            this.toolCode = data.getString("selectcard_tool_key");
            // -1 stands for no preselected card when the key is absent.
            this.cardId = data.getInt("select_cardid_param", -1);
        }
    }

    @Override
    public void updateReturn(Bundle result) {
        super.updateReturn(result);
        if (result != null && presenter != null) {
            // Any non-null result, whatever it holds, triggers a fresh query by tool code instead
            // of reusing the DataManager cache.
            presenter.queryCards(toolCode);
        }
    }
}
