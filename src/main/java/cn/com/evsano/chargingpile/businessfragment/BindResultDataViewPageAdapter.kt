/*
 * A factory lambda: each call returns a new, empty DataBindRecycleViewAdapter.
 */
package cn.com.evsano.chargingpile.businessfragment

import base.DataBindRecycleViewAdapter

val BindResultDataViewPageAdapter = { DataBindRecycleViewAdapter() }
