/*
 * Shows a notice screen whose title, content and info description arrive as intent extras that
 * start stores under the three key constants; init binds them into the data-binding layout and
 * routes the title bar's back button to the normal back handling.
 */
package cn.com.evsano.chargingmap.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapActivityNoticeBinding
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

class NoticeActivity : TransBaseActivity(){

    lateinit var binding:ChargingmapActivityNoticeBinding

    companion object{
        const val KEY_TITLE = "key_title"
        const val KEY_CONTENT = "key_content"

        const val KEY_INFODESC = "key_infodesc"

        /**
         * infoDesc defaults to an empty string; content and infoDesc may be null, and a null or
         * missing extra reaches the binding as null.
         */
        fun start(context: Context, title: String, content: String?,infoDesc: String? = "") {
            val intent = Intent(context, NoticeActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_CONTENT, content)
            intent.putExtra(KEY_INFODESC, infoDesc)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        // binding is lateinit, so it must not be read before init has run.
        binding = DataBindingUtil.setContentView(this, R.layout.chargingmap_activity_notice)
        binding.lifecycleOwner = this
        binding.title = intent.getStringExtra(KEY_TITLE)
        binding.content = intent.getStringExtra(KEY_CONTENT)

        binding.infodesc = intent.getStringExtra(KEY_INFODESC)
        binding.titleBar.setBackListener { onBackClick(it) }
    }

    private fun onBackClick(v: View){
        onBackPressed()
    }

}
