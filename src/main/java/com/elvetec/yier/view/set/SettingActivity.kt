/*
 * Settings screen. It lists fixed entries, identified by their string resource ids, in a
 * RecyclerView, and sends each tap to a navigation or action. The quit button asks for
 * confirmation and then calls the logout API. On success, the stored user is cleared. A LoginEvent
 * subscription made in onCreate closes the screen when an event arrives with a null login.
 * onDestroy removes that subscription.
 */
package com.elvetec.yier.view.set

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elvetec.yier.R
import com.elvetec.yier.api.ApiClient
import com.elvetec.yier.api.ApiResult
import com.elvetec.yier.base.SupportActivity
import com.elvetec.yier.util.AnalyticsTracker
import com.elvetec.yier.util.CacheUtil
import com.elvetec.yier.util.Navigator
import com.elvetec.yier.util.ViewInflater
import com.elvetec.yier.util.UserPrefs
import com.elvetec.yier.event.LoginEvent
import com.elvetec.yier.event.RxBus
import com.elvetec.yier.view.dialog.BulbAlertDialog
import com.elvetec.yier.view.recycler.BindableViewHolder
import com.elvetec.yier.view.recycler.ItemListeners
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter
import com.elvetec.yier.view.widget.ThemeTextView
import com.tencent.bugly.beta.Beta
import rx.functions.Action1

class SettingActivity : SupportActivity() {

    private var settingList: RecyclerView? = null
    /**
     * The dialog is built on the first quit tap and reused for later taps.
     */
    private var logoutDialog: BulbAlertDialog? = null
    private var settingAdapter: SettingAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is registered under this activity so that unsubscribe2 in onDestroy can release it;
        // a null login means the user is logged out, so settings close.
        RxBus.getInstance().subscribe2(this, LoginEvent::class.java, Action1<LoginEvent> { loginEvent ->
            if (loginEvent.login == null) {
                finish()
            }
        }, ErrorPrintAction())

        setTitleText("设置")
        settingList = findViewById(R.id.rv_setting)
        findViewById<TextView>(R.id.tv_quit)!!.setOnClickListener {
            if (logoutDialog == null) {
                logoutDialog = BulbAlertDialog.createBuilder()
                        .setMessage(getString(R.string.sure_login_out))
                        .showCancel()
                        .setConfirmListener({
                            // API failures go to handleError; on success, LogoutSuccessAction
                            // runs.
                            ApiClient.subscribeResult(ApiClient.getUserService().logout(), LogoutSuccessAction(), Action1<Throwable> {
                                handleError(it)
                            })
                        })
                        .build()
            }
            logoutDialog!!.show(supportFragmentManager, "loginOut")

            // The event is recorded on every quit tap, before the user confirms or cancels.
            AnalyticsTracker.trackEvent("个人中心", "退出登陆")
        }
        settingList!!.layoutManager = LinearLayoutManager(context)
        settingAdapter = SettingAdapter()
        settingList!!.adapter = settingAdapter
        // The list order is the order of settingItems in the companion object.
        settingAdapter!!.setItems(listOf(*settingItems))
        settingAdapter!!.setOnItemClickListener(object : ItemListeners.OnItemClickListener<Int> {
            override fun onItemClick(view: View, position: Int, item: Int?) {
                // The switch reads the tag that bindData set to the entry's string resource id,
                // not the item argument.
                when (view.tag as Int) {
                    R.string.user_setting -> Navigator.openProfile(context)
                    // The toast and tracking happen only when CacheUtil.clearCache reports
                    // success.
                    R.string.clear_cache -> if (CacheUtil.clearCache(context)) {
                        showShortToastRes(R.string.clear_cache_success)
                        AnalyticsTracker.trackEvent("设置", "清除缓存")
                    }
                    R.string.update_login_pass -> {
                        val userInfo = UserPrefs.getUserInfo()
                        // A missing stored user passes a null mobile number.
                        Navigator.openForgetPassWithPhone(context, userInfo?.mobile)
                    }
                    R.string.check_update -> {
                        // Bugly's Beta is initialised here, right before the upgrade check, rather
                        // than at app start.
                        Beta.init(context, false)
                        Beta.checkUpgrade(true, false)
                    }
                    R.string.cooperation -> {
                        AnalyticsTracker.trackScreenEventDefault(16713474, "设置")
                        Navigator.openCooperateFeedback(context, 4)
                    }
                    R.string.feed_back -> {
                        AnalyticsTracker.trackScreenEventDefault(16713473, "设置")
                        Navigator.openCooperateFeedback(context, 3)
                    }
                    R.string.about_us -> Navigator.openAbout(context)
                    else -> {
                    }
                }
            }
        })
    }

    class SettingItemHolder(itemView: View) : BindableViewHolder<Int>(itemView) {
        override fun bindData(data: Int?) {
            val settingItem = data

            // The clear-cache entry is only enabled while the cache directory is not empty.
            if (settingItem != null && settingItem == R.string.clear_cache) {
                // If measuring the cache fails, the exception is printed and isEnabled keeps its
                // previous value, which may come from a recycled view.
                try {
                    val cacheDir = context.cacheDir
                    val size = CacheUtil.getDirSize(cacheDir)
                    itemView.isEnabled = size != 0L
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                itemView.isEnabled = true
            }
            // The click listener depends on this tag to pick the action.
            itemView.tag = settingItem
            val tvItem = itemView.findViewById<ThemeTextView>(R.id.tv_item)
            // A null item fails here, because setText receives the string resource id.
            tvItem!!.setText(settingItem!!)
        }
    }

    class SettingAdapter : LoadMoreRecyclerAdapter<Int>() {

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<Int> {
            // Every entry uses the same layout, whatever the viewType.
            val layout = ViewInflater.inflate(R.layout.holder_setting_item, parent)
            return SettingItemHolder(layout)
        }

        override fun bindItem(holder: BindableViewHolder<Int>, position: Int) {
            holder.bindData(list[position])
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unsubscribe2(this)
    }

    class ErrorPrintAction : Action1<Throwable> {
        override fun call(p0: Throwable) {
            p0.printStackTrace()
        }

    }

    class LogoutSuccessAction : Action1<ApiResult> {
        override fun call(p0: ApiResult?) {
            // The response body is ignored; any successful response clears the stored user data.
            UserPrefs.logout()
        }
    }

    companion object {
        /**
         * Each value is both the label's string resource and the key the click handler matches on.
         */
        private val settingItems = arrayOf(R.string.user_setting, R.string.clear_cache,
                R.string.check_update, R.string.feed_back, R.string.cooperation,
                R.string.about_us)
    }
}
