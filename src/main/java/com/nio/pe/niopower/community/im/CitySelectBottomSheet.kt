/*
 * Lets the user pick a province and then one of its cities from two scrolling pickers, and returns
 * the choice as a LiveData. CitySelectBottomSheet wraps a bottom sheet fragment that uses a
 * supplied area tree or, when none is given, one observed through AreaViewModel. The fragment
 * inflates its binding in onCreateView, blanks both pickers, then fills the province picker and
 * rebuilds the city picker whenever the province changes. Submit posts one Cityselectinfo with the
 * tree and the current province and city, then dismisses; the close button dismisses without
 * posting.
 */
package com.nio.pe.niopower.community.im

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.FragmentCommunityCityBottomSheetChoiceViewBinding
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.AreaRepository
import com.nio.pe.niopower.niopowerlibrary.provincecityselection.StructAreaBean
import com.nio.pe.niopower.repository.Result
import com.nio.pe.niopower.view.NumberPickerView

/**
 * The constructor is private, so instances come only from newInstance in the companion object.
 */
class CitySelectBottomSheet private constructor(bean: StructAreaBean?) {


    private var fragment: CommunityCityBottomSheetChoiceViewFragment? =
        CommunityCityBottomSheetChoiceViewFragment(bean)

    fun dismiss() {
        fragment?.dismiss()
    }

    //返回数据流
    fun show(manager: FragmentManager, s: String?): LiveData<Cityselectinfo> {
        fragment?.let {
            return it.showDialog(manager, s)
        }
        // Reached only when fragment is null; the LiveData returned here is never given a value.
        return MutableLiveData()
    }

    class AreaViewModel(application: Application) :
        BaseViewModel(application) {

        val areaRepository by lazy { AreaRepository() }

        /**
         * Each read calls fetchAreas again rather than keeping an earlier result.
         */
        val area: LiveData<Result<StructAreaBean>>
            get() = areaRepository.fetchAreas()


        companion object {
            @JvmStatic
            fun newInstance(viewModelStoreOwner: ViewModelStoreOwner): AreaViewModel {
                // ViewModelProvider hands back the same instance for the same owner, so repeated
                // calls share one view model.
                return ViewModelProvider(viewModelStoreOwner).get(AreaViewModel::class.java)
            }
        }
    }

    /**
     * Either selection can be null, for example when the tree had no provinces or the chosen
     * province had no cities.
     */
    data class Cityselectinfo(
        val data: StructAreaBean?,
        val selectprovince: StructAreaBean.ProvinceBean?,
        val selectcity: StructAreaBean.CityBean?
    );

    class CommunityCityBottomSheetChoiceViewFragment(val citylistbean: StructAreaBean? = null) :
        BottomSheetDialogFragment() {

        /**
         * Set by LoadSucess or setAraeaData and submitted unchanged as the data field of
         * Cityselectinfo.
         */
        private var araeaData: StructAreaBean? = null
        var selectprovince: StructAreaBean.ProvinceBean? = null
        var selectcity: StructAreaBean.CityBean? = null

        lateinit var bind: FragmentCommunityCityBottomSheetChoiceViewBinding

        fun getAraeaData(): StructAreaBean? {
            return araeaData
        }

        fun setAraeaData(araeaData: StructAreaBean?) {
            this.araeaData = araeaData
        }

        /**
         * Lazy, so showDialog returns the same LiveData for the life of the fragment, and each
         * submit replaces its value.
         */
        private val selectData: MutableLiveData<Cityselectinfo> by lazy {
            MutableLiveData<Cityselectinfo>()
        }

        /**
         * With null or empty provinces it returns early, so the pickers keep the blank entries
         * from initView and both selections stay null. With provinces [A, B], the province picker
         * shows A's and B's titles, A is selected, and the city picker shows A's cities.
         */
        private fun LoadSucess(data: StructAreaBean) {
            araeaData = data
            if (data.provinces == null || data.provinces!!.isEmpty())
                return

            selectprovince = data.provinces!!.get(0)
            bind.provincePicker.updateDisplayedValues(data.provinces!!.map { it.title }.toTypedArray())
            if (data.provinces != null) {
                if (data.provinces.size > 0) {
                    cityselect(data.provinces!!.get(0))
                }
            }

            // newVal indexes provinces directly because the picker's values were mapped from that
            // same list in the same order.
            bind.provincePicker.setOnValueChangeListenerInScrolling(object :
                NumberPickerView.OnValueChangeListenerInScrolling {
                override fun onValueChangeInScrolling(
                    picker: NumberPickerView?,
                    oldVal: Int,
                    newVal: Int
                ) {
                    try {
                        // cityselect runs before selectprovince is set, so if get throws, both the
                        // city picker and the province selection keep their old state.
                        cityselect(data.provinces!!.get(newVal))
                        selectprovince = data.provinces!!.get(newVal)
                    } catch (e: Exception) {
                    }
                }
            })


            // This listener repeats the update from the scrolling listener once the value settles,
            // so the selection matches either way the picker reports a change.
            bind.provincePicker.setOnValueChangedListener(object :
                NumberPickerView.OnValueChangeListener {
                override fun onValueChange(
                    picker: NumberPickerView?,
                    oldVal: Int,
                    newVal: Int
                ) {
                    try {
                        cityselect(data.provinces!!.get(newVal))
                        selectprovince = data.provinces!!.get(newVal)
                    } catch (e: Exception) {
                    }
                }
            })
        }

        /**
         * Each call resets the city to the first entry and installs new city listeners that
         * capture this province, so city indices always refer to its cities list. A null province
         * or empty list shows an empty picker and leaves selectcity null.
         */
        private fun cityselect(data: StructAreaBean.ProvinceBean?) {
            selectcity = null
            if (data != null && data.cities != null) {
                if (data.cities!!.size > 0) {
                    selectcity = data.cities?.get(0)
                }
            }
            bind.cityPicker.updateDisplayedValues(data?.cities?.map { it.title }?.toTypedArray() ?: arrayOf())

            bind.cityPicker.setOnValueChangedListener(object :
                NumberPickerView.OnValueChangeListener {
                override fun onValueChange(
                    picker: NumberPickerView?,
                    oldVal: Int,
                    newVal: Int
                ) {
                    try {
                        selectcity = data?.cities?.get(newVal)
                    } catch (e: Exception) {
                    }
                }
            })

            bind.cityPicker.setOnValueChangeListenerInScrolling(object :
                NumberPickerView.OnValueChangeListenerInScrolling {
                override fun onValueChangeInScrolling(
                    picker: NumberPickerView?,
                    oldVal: Int,
                    newVal: Int
                ) {
                    try {
                        selectcity = data?.cities?.get(newVal)
                    } catch (e: Exception) {
                    }
                }
            })
        }

        private fun initData() {
            // A tree passed to the constructor takes priority and skips the view model fetch.
            if (citylistbean != null) {
                LoadSucess(citylistbean)
                return
            }
            // Observing with viewLifecycleOwner stops updates once the dialog's view is destroyed.
            AreaViewModel.newInstance(this).area.observe(
                viewLifecycleOwner,
                {
                    it?.dataifExit?.let {
                        LoadSucess(it)
                    }
                })
        }

        private fun initView() {
            // Back presses and outside taps no longer close the sheet; only the close and submit
            // buttons do.
            setCancelable(false)
            bind.imgClose.setOnClickListener {
                dismiss()
            }
            bind.btSubmit.setOnClickListener {
                selectData.value = Cityselectinfo(araeaData, selectprovince, selectcity)
                dismiss()
            }

            // Placeholders keep both pickers blank until area data arrives.
            bind.provincePicker.updateDisplayedValues(arrayOf(""))
            bind.cityPicker.updateDisplayedValues(arrayOf(""))

        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflate the layout for this fragment
            bind = DataBindingUtil.inflate<FragmentCommunityCityBottomSheetChoiceViewBinding>(
                inflater,
                R.layout.fragment_community_city_bottom_sheet_choice_view,
                container,
                false
            )
            // initView must run first: it sets the blank placeholders that LoadSucess later
            // overwrites, and both need bind already inflated.
            initView()
            initData()
            return bind.root
        }


        fun showDialog(manager: FragmentManager, s: String?): LiveData<Cityselectinfo> {
            // A null tag falls back to a fixed default name.
            show(manager, s ?: "communitycitybottomsheetchoiceviewfragment")
            return selectData;
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bean: StructAreaBean?): CitySelectBottomSheet {
            return CitySelectBottomSheet(bean)
        }
    }
}
