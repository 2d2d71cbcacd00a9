/*
 * Edits the server-side mock settings kept in PEMockServerInterceptor's static urlFilter and
 * mockEnabled. The button flips mockEnabled, and the text field writes urlFilter. Both are saved
 * to the "mock_server" preferences ("open" as "1"/"0", "key" as the text) with commit, which
 * writes synchronously. refreshMockState copies the interceptor's values back into the views.
 */
package com.nio.pe.debugs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.nio.pe.lib.net.interceptors.PEMockServerInterceptor

class DebugServerSideMockActivity : DebugBaseActivity() {

    override fun getNavTitle(): String {
        return resources.getString(R.string.debug_server_side_api_mock)
    }

    override fun setContentLayout(): Int {
        return R.layout.activity_debug_server_side_mock
    }

    override fun initView() {
        // 使用点击监听器
        findViewById<Button>(R.id.btn_mock_server).setOnClickListener { onMockToggleClicked(it) }
        // 使用文字变更监听器
        val mockServerTextInput = findViewById<TextView>(R.id.et_mock_server)
        mockServerTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                PEMockServerInterceptor.urlFilter = s.toString()
                // 保存url到本地
                getSharedPreferences("mock_server", MODE_PRIVATE) // 操作本地分区表sp
                    .edit() // 获取编辑器
                    .putString("key", s.toString()) // 存入String类型数据
                    .commit() // 提交修改
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The watcher is already attached, so setText here fires afterTextChanged, which reassigns
        // and re-saves the same urlFilter. The same happens after each toggle click.
        refreshMockState()
    }

    override fun initData() {
    }

    /* 点击动作动态改变模式 */
    private fun onMockToggleClicked(v: View) {
      // The new state is saved, then shown through refreshMockState.
      PEMockServerInterceptor.mockEnabled = PEMockServerInterceptor.mockEnabled.not()
      // 保存到本地,用于持久化
      getSharedPreferences("mock_server", MODE_PRIVATE) // 操作本地分区表sp
        .edit() // 获取编辑器
        .putString("open", if (PEMockServerInterceptor.mockEnabled) "1" else "0") // 存入String类型数据
        .commit() // 提交修改
      refreshMockState()
    }

    override fun setViewData(viewData: Any?) {

    }

    private fun refreshMockState() {
        // 更新状态
        val et: EditText = findViewById<EditText>(R.id.et_mock_server)
        et.setText(PEMockServerInterceptor.urlFilter)
        findViewById<Button>(R.id.btn_mock_server).setText("mock server:" + if (PEMockServerInterceptor.mockEnabled) "开" else "关")
    }
}
