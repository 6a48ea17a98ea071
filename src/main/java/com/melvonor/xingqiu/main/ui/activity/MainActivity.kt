/*
 * Runs the app's main screen: a four-page pager driven by a bottom tab bar, background music that
 * restarts when it finishes, and setup of the AppLog attribution SDK. onContentReady sets the
 * status bar, registers on the event bus, builds the pages, starts music and then initialises
 * AppLog. The pager and tab bar keep each other in step through two listeners. String events from
 * the bus switch to the first page or pause and resume music. Lifecycle callbacks pause music in
 * onPause, resume it in onResume and release the player in onDestroy.
 */
package com.melvonor.xingqiu.main.ui.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver
import com.bytedance.applog.InitConfig
import com.bytedance.applog.alink.IALinkListener
import com.common.core.utils.channel.ChannelUtil
import com.gyf.immersionbar.ImmersionBar
import com.melvonor.xingqiu.R
import com.melvonor.xingqiu.common.ui.view.MainBottomBar
import com.melvonor.xingqiu.finance.fragment.FinanceFragment
import com.melvonor.xingqiu.invite.fragment.InviteFragment
import com.melvonor.xingqiu.lounge.fragment.LoungeFragment
import com.melvonor.xingqiu.main.ui.view.MyPagerAdapter
import com.melvonor.xingqiu.main.utils.EventBusUtils
import com.melvonor.xingqiu.project.fragment.ProjectFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_main.*
import org.json.JSONObject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onContentReady, and playMusic, pauseMusic and onDestroy use it without a check,
     * so they depend on that having run first.
     */
    private lateinit var mediaPlayer: MediaPlayer

    override fun getMLayoutRes(): Int = R.layout.activity_main

    override fun onContentReady(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            //状态栏字体是深色，不写默认为亮色
            .statusBarDarkFont(true).init()
        //注册事件线
        EventBusUtils.register(this)
        initFragments()

        if (!TextUtils.isEmpty(ChannelUtil.getChannel())){
            Log.e("渠道号",""+ ChannelUtil.getChannel())
        }

        mediaPlayer = MediaPlayer.create(this, R.raw.background_music)
        // After playback completes, start() plays again from the beginning, so the track repeats.
        mediaPlayer.setOnCompletionListener { playMusic() }
        playMusic()

        initAppLog()
    }
    private  fun initAppLog(){
        val initConfig = InitConfig("YOUR_APP_ID", "巨量引擎");
        initConfig.setUriConfig(0)
        initConfig.logEnable = true
        //事件预处理，可对数据进行加密压缩，建议通过HttpsDns，使用混淆代码等提升数据传输的安全性。
        AppLog.setEncryptAndCompress(true)

        //2.1设置延时Alink回调
        AppLog.setALinkListener(object : IALinkListener {
            override fun onALinkData(map: Map<String, String>?, e: Exception?) {
            }

            override fun onAttributionData(map: Map<String, String>?, e: Exception?) {
            }
        })

        //2.2设置监听Did变化，订阅ID加载事件。
        AppLog.addDataObserver(object : IDataObserver {
            override fun onIdLoaded(deviceId: String, installId: String, ssId: String) {
                //打印后可拿到did
                val did = AppLog.getDid()
                // If getDid returns null, concatenating it into a string stores the text "null"
                // instead of failing.
                SPUtils.getInstance().put("bd_did", did+"")
                Log.e("归因服务","onIdLoaded     bd_did："+did)
            }

            override fun onRemoteIdGet(
                profileIsChanged: Boolean,
                deviceIdOld: String?,
                deviceIdNew: String,
                installIdOld: String,
                installIdNew: String,
                ssIdOld: String,
                ssIdNew: String
            ) {
                // Reads and saves the id the same way as onIdLoaded, so the stored value follows
                // any id the server changes.
                val did = AppLog.getDid()
               Log.e("归因服务", "onRemoteIdGet     bd_did：" + did)
                SPUtils.getInstance().put("bd_did", did+"")
            }

            override fun onRemoteConfigGet(isChanged: Boolean, config: JSONObject?) {
                Log.e("归因服务", "onRemoteConfigGet")
            }

            override fun onRemoteAbConfigGet(b: Boolean, jsonObject: JSONObject) {
                Log.i("---测试---返回全部进组信息",""+jsonObject.toString())
                Log.e("归因服务", "onRemoteAbConfigGet")
            }

            override fun onAbVidsChange(vids: String, extvids: String) {
                Log.e("归因服务", "onAbVidsChange")
            }
        })
        // Set before AppLog.init, which receives this config.
        initConfig.isAutoStart = true
        initConfig.isAutoTrackEnabled = false
        initConfig.enableDeferredALink()
        AppLog.init(this, initConfig,this)
        AppLog.setHeaderInfo("csj_attribution",1)
    }
    private fun initFragments() {
        loungeFragment = LoungeFragment()
        // List order fixes the tab indexes: 0 project, 1 invite, 2 lounge, 3 finance.
        val fragments = ArrayList<Fragment>()
        fragments.apply {
            add(ProjectFragment())
            add(InviteFragment())
            add(loungeFragment!!)
            add(FinanceFragment())
        }
        val adapter = MyPagerAdapter(supportFragmentManager, fragments)
        view_pager.adapter = adapter
        // A limit equal to the page count keeps every fragment alive, so switching tabs does not
        // recreate them.
        view_pager.offscreenPageLimit = fragments.size
        view_pager.currentItem = 0
        //禁止左右滑动
        view_pager.setCanSwipe(false)
        view_pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // With swiping disabled, page changes come from setting currentItem, and this mirrors
            // them onto the tab bar.
            override fun onPageSelected(position: Int) {
                bottomNavigationBar?.selectTab(
                    position
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })





        bottomNavigationBar.initView()
        // Matches the pager's starting page 0.
        bottomNavigationBar?.selectTab(0)
        // 添加点击事件
        bottomNavigationBar.setTabSelectedListener(object :
            MainBottomBar.OnTabSelectedListener {
            // Changing currentItem triggers onPageSelected, which then selects this same tab
            // again.
            override fun onTabSelected(position: Int) {
                // 切换到当前选中的 Fragment
                view_pager.currentItem = position
            }
        })
    }

    /**
     * Runs on the main thread because it touches the pager and the player. Events must match these
     * strings exactly, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event:String){
        if (event == "去赚钱"){
            view_pager.currentItem = 0
        } else if (event == "暂停背景音乐"){
          pauseMusic()
        } else if (event == "播放背景音乐"){
            playMusic()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //解除事件线的注册
        EventBusUtils.unregister(this)
        // The player is stopped only if it is playing, then released. It must not be used after
        // release.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.release()
    }

    /**
     * Time of the last press that showed the toast. Starting at 0 means the first press always
     * shows it.
     */
    var lastBackPressTime: Long = 0
    var loungeFragment: LoungeFragment? = null

    override fun onBackPressed() {
        // 两次push返回桌面
        val now = System.currentTimeMillis()
        // Example: presses at 10000 ms and 11500 ms differ by 1500, which is below 2000, so the
        // second press exits. A press at 12500 would show the toast again and reset the time.
        if (now - lastBackPressTime >= 2000) {
            lastBackPressTime = now
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Tied to visibility, so music stops whenever the screen leaves the foreground.
        pauseMusic()
    }

    override fun onResume() {
        super.onResume()
        // This also resumes music that a bus event paused, once the screen returns.
        playMusic()
    }

    private var isPlaying = false

    private fun playMusic() {
        // MediaPlayer ignores start() while already playing, so onResume right after
        // onContentReady does not restart the track.
        mediaPlayer.start()
        isPlaying = true
    }

    private fun pauseMusic() {
        mediaPlayer.pause()
        isPlaying = false
    }
}
