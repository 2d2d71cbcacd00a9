/*
 * A favorites screen with two tabs, each backed by a fragment that ARouter resolves by path.
 * onCreate binds the layout and then builds the toolbar, the tabs and the pager in that order.
 * Swiping is disabled, so the page changes only when a tab is selected, and the tab position is
 * used directly as the page index. start is the entry point and passes no extras.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.ActivityMyFavoriteBinding
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

class MyFavoriteActivity : TransBaseActivity() {
    
    lateinit var binding: ActivityMyFavoriteBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_favorite)
        binding.lifecycleOwner = this
        initView()
    }
    
    private fun initView() {
        initToolbar()
        initTabs()
        initViewPager()
    }
    
    private fun initToolbar() {
        binding.navigationBar.setTitle("")
        binding.navigationBar.setBackIconVisibility(true)
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
    }
    
    private fun initTabs() {
        // Tab order must match the fragment keys 0 and 1 in the pager adapter, because
        // onTabSelected maps the tab position straight to a page.
        binding.tabLayout.addTab("资源", "")
        binding.tabLayout.addTab("社区", "")
        
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Passing false switches pages without the smooth-scroll animation.
                    binding.viewPager.setCurrentItem(it.position, false)
                }
            }
            
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }
    
    private fun initViewPager() {
        // With swiping off, pages change only through the tab listener, which keeps the selected
        // tab and the visible page in step.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            
            private val fragments = SparseArray<Fragment>()

            init {
                // Both fragments are resolved once, when the adapter is constructed; the cast
                // throws if a route does not yield a Fragment.
                fragments.put(0, ARouter.getInstance().build("/chargingmap/ChargingMapResourceCollectionListFragment").with(Bundle()).navigation() as Fragment)
                fragments.put(1, ARouter.getInstance().build("/community/CommunityCollectionListFragment").with(Bundle()).navigation() as Fragment)
            }

            // This is 2, one page per registered fragment.
            override fun getItemCount(): Int = fragments.size()
            
            override fun createFragment(position: Int): Fragment {

                // Returns the prebuilt instance for this position instead of creating a new
                // fragment.
                return fragments.get(position)
            }
        }
        
        // A limit of 2 on each side keeps both pages created while the other one is shown.
        binding.viewPager.offscreenPageLimit = 2
        // Runs after the adapter is set, so the first tab is selected and shown when the screen
        // opens.
        binding.tabLayout.setSelectTabView(0)
    }
    
    companion object {
        
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.let {
                val intent = Intent(it, MyFavoriteActivity::class.java)
                it.startActivity(intent)
            }
        }
    }
}
