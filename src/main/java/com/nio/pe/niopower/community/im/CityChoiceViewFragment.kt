/*
 * Shows a collapsible panel of popular cities for a group, lets the user pick one, and opens that
 * city's group chat. After onCreateView inflates the binding and hides everything,
 * onActivityCreated asks CheckAreaGroupChatViewModel for the group's type. Only type "1" reveals
 * the panel, fills a four-column grid and starts loading area data for the city picker. Tapping a
 * grid cell, or choosing a city in CitySelectBottomSheet via the last cell, looks up that city's
 * group and either routes to its chat or shows a toast. SatusOpen, isanimatim and group_type
 * together decide whether the close button collapses or expands the center view.
 */
package com.nio.pe.niopower.community.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import base.BindViewDataHolderBuilder
import base.BindViewDataHolderListener
import base.DataBindRecycleViewAdapter
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityCityChoiceItemLayoutBinding
import com.nio.pe.niopower.community.databinding.CommunityCityChoiceviewFragmentBinding
import com.nio.pe.niopower.community.im.viewmodel.CheckAreaGroupChatViewModel
import com.nio.pe.niopower.coremodel.im.CityChatGroupInvite
import com.nio.pe.niopower.coremodel.im.GroupTypeWithHotCity
import com.nio.pe.niopower.coremodel.im.PopularCity
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.StructAreaBean
import com.nio.pe.niopower.utils.Router

class CityChoiceViewFragment : Fragment() {
    /**
     * True while the center panel counts as expanded; initView sets it to true, and open and close
     * flip it before their animations run.
     */
    var SatusOpen = false
    lateinit var bind: CommunityCityChoiceviewFragmentBinding
    val adapter = DataBindRecycleViewAdapter()
    /**
     * Read from the arguments once, on first access, and newInstance is the shown place that sets
     * it. When it is null, initData requests nothing and the fragment stays hidden.
     */
    val group_id: String? by lazy { arguments?.getString("group_id") }
    /**
     * Stays "0" until the type request answers, so open and close do nothing before then.
     */
    var group_type = "0"
    /**
     * Null until the area LiveData in initCitylistData emits; it is passed as-is to the city
     * picker sheet.
     */
    var citylistbean: StructAreaBean? = null


    /**
     * true turns the close button to 180 degrees and false turns it back to 0; close passes true
     * when its collapse ends, and open passes false when its expand ends.
     */
    private fun btCloseOpenImag(open: Boolean) {
        bind.closeButton.rotation = if (open) 180f else 0f
    }

    /**
     * Looks up the chat group for cityid and opens it through startGoToGroup once the LiveData
     * emits. A missing or empty group id, including a response whose payload is not a
     * CityChatGroupInvite, shows a toast instead.
     */
    private fun getCityGroup(activity: FragmentActivity, cityid: String) {
        CheckAreaGroupChatViewModel.newInstance(activity).getCityGroup(cityid)
            .observe(viewLifecycleOwner, Observer {
                val groupid = (it?.dataifExit as? CityChatGroupInvite)?.getgroupid()
                if (groupid.isNullOrEmpty()) {
                    ToastUtil.showToast(context,"该城市暂未建群")
                } else {
                    startGoToGroup(groupid)

                }
            })
    }


    /**
     * Builds the grid items from at most seven popular cities plus one trailing picker entry. For
     * example, ten cities give seven plus the picker, which is eight cells in two rows of four;
     * three cities give four cells in one row.
     */
    private fun initCityData(group: GroupTypeWithHotCity) {
        // Falls back to the built-in prompt text when the group has no description.
        bind.txt.text = group.fellow_group_desc ?: "加入自己的城市群，一起聊聊吧~"
        val listData = mutableListOf<PopularCity>().apply {
            addAll(group.popular_cities.run {
                if (size > 7) subList(0, 7)
                else this
            })
            // This is the picker entry, and Itemcilick recognizes it by a tag_code equal to this
            // label, opening the bottom sheet instead of doing a group lookup.
            add(PopularCity("", "选择城市", "选择城市"))
        }

        bind.recyclerView.layoutManager = GridLayoutManager(context, 4)

        bind.recyclerView.adapter = adapter
        adapter.setItems(listData.map {
            BindViewDataHolderBuilder<PopularCity, CommunityCityChoiceItemLayoutBinding>().withData(
                it, R.layout.community_city_choice_item_layout
            ).build(object :
                BindViewDataHolderListener<PopularCity, CommunityCityChoiceItemLayoutBinding> {


                override fun onBindViewHolder(
                    binding: CommunityCityChoiceItemLayoutBinding,
                    i: Int,
                    data: PopularCity
                ) {
                    // Cells show tag_value, while Itemcilick uses tag_code as the city id.
                    binding.text.text = data.tag_value
                    binding.root.setOnClickListener{
                        Itemcilick(i,data)
                    }
                }
            })
        })

    }



    /**
     * Subscribes to the area data so the picker sheet can be built from it later; a payload that
     * is not a StructAreaBean leaves citylistbean null.
     */
    private fun initCitylistData() {
        CitySelectBottomSheet.AreaViewModel.newInstance(this).area.observe(
            viewLifecycleOwner,
            Observer {
                citylistbean = it?.dataifExit as? StructAreaBean


            })


    }

    /**
     * Runs once the activity exists because the view model is created from the activity, and the
     * observer needs viewLifecycleOwner, which is available after onCreateView.
     */
    private fun initData() {

        activity?.apply {
            group_id?.let { groupId ->
                CheckAreaGroupChatViewModel.newInstance(this@apply)
                    .getCityGroupTYpe(groupId).observe(viewLifecycleOwner,
                        Observer {

                            (it.dataifExit as? GroupTypeWithHotCity)?.apply {
                                this@CityChoiceViewFragment.group_type = this.group_type
                                // Type "1" is the only case that shows the panel and loads cities;
                                // the center view appears expanded, matching the SatusOpen value
                                // set in initView.
                                if (this.group_type == "1") {
                                    bind.root.visibility = VISIBLE
                                    bind.center.visibility = VISIBLE
                                    bind.closeButton.visibility = VISIBLE
                                    initCityData(this)
                                    initCitylistData()
                                } else if (this.group_type == "2") {
                                    bind.root.visibility = GONE
                                    bind.closeButton.setOnClickListener {

                                    }
                                    bind.closeButton.visibility = GONE
                                    btCloseOpenImag(true)
                                } else if (this.group_type == "0") {
                                    bind.root.visibility = GONE
                                    bind.closeButton.setOnClickListener {

                                    }
                                    bind.root.visibility = GONE
                                    bind.closeButton.visibility = GONE
                                }
                            }

                        })
            }
        }
    }


    /**
     * The view starts hidden with SatusOpen true, so the first tap on the close button calls
     * close().
     */
    private fun initView() {
        bind.root.visibility = GONE
        bind.center.visibility = GONE
        SatusOpen = true
        bind.closeButton.setOnClickListener {
            if (SatusOpen) this@CityChoiceViewFragment.close() else {
                this@CityChoiceViewFragment.open()
            }

        }

    }

    private fun startGoToGroup(group: String) {
        Router.openGroupChat(
            context,
            group
        )


    }

    /**
     * The picker entry opens CitySelectBottomSheet seeded with citylistbean and, when the sheet
     * reports a city with a zone_code, looks up that city's group. Any other cell looks up its own
     * tag_code directly.
     */
    fun  Itemcilick(index: Int, data: PopularCity){
        if (data.tag_code == "选择城市") {
            val sheet = CitySelectBottomSheet.newInstance(citylistbean)
            sheet.show(parentFragmentManager, "").observe(viewLifecycleOwner, Observer { cityselectinfo ->
                cityselectinfo?.selectcity?.zone_code?.let { zoneCode ->
                    activity?.let { activity ->
                        getCityGroup(activity, zoneCode)
                    }
                }
            })
            return
        }
        activity?.apply {
            getCityGroup(this, data.tag_code)
        }

    }

    /**
     * Set while a collapse or expand animation runs, so taps during it are ignored by open and
     * close.
     */
    var isanimatim = false

    /**
     * Collapses the center view vertically over 300 ms, but only when idle, expanded and of type
     * "1". SatusOpen is cleared before the animation starts, so a second call cannot repeat it.
     */
    fun close() {
        if (!isanimatim && SatusOpen) {
            if (group_type == "1") {
                SatusOpen = false

                // X stays at full scale while Y shrinks from 1 to 0; with the default pivot at the
                // view's top-left, the panel folds upward.
                val anin = ScaleAnimation(1f, 1f, 1f, 0f).apply {
                    duration = 300

                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            isanimatim = true
                            bind.center.visibility = VISIBLE

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            isanimatim = false
                            // The view is hidden once the scale reaches zero; a view animation
                            // does not change layout, so setting GONE is what frees the space.
                            bind.center.visibility = GONE
                            btCloseOpenImag(true)

                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })

                }
                bind.center.startAnimation(anin)
            }


        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = DataBindingUtil.inflate(
            inflater,
            R.layout.community_city_choiceview_fragment,
            container,
            false
        )
        // Lets data-bound expressions in the layout observe LiveData with this fragment's
        // lifecycle.
        bind.lifecycleOwner = this
        // Stays hidden until initData learns that the group type is "1".
        bind.root.visibility = GONE
        initView()
        return bind.root
    }

    /**
     * Mirrors close by expanding the center view from zero to full height over 300 ms when idle,
     * collapsed and of type "1".
     */
    fun open() {
        if (!isanimatim && !SatusOpen) {
            if(group_type == "1") {
                SatusOpen = true

                val anin = ScaleAnimation(1f, 1f, 0f, 1f).apply {
                    duration = 300

                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            isanimatim = true
                            bind.center.visibility = VISIBLE

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            isanimatim = false
                            bind.center.visibility = VISIBLE
                            btCloseOpenImag(false)

                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }
                    })

                }
                bind.center.startAnimation(anin)

            }


        }
    }


    companion object {

        /**
         * Stores group_id in the arguments bundle, which the lazy group_id property reads.
         */
        fun newInstance(group_id: String) =
            CityChoiceViewFragment().apply {
                arguments = Bundle().apply {
                    putString("group_id", group_id)
                }
            }
    }
}
