/*
 * A chat input bar view with one inflated layout: a text field, send and plus buttons, a voice
 * toggle with a hold-to-talk panel, and an emoticon toggle with its picker. The code switches
 * visibility by hand to keep the soft keyboard, the voice panel, the emoticon picker and the
 * plugin panel apart. Most user actions first go to the host's IExtensionClickListener, and then
 * this view changes its own panels. Extension modules come from InputExtensionManager's shared
 * list; setConversation attaches them and loads their plugins into the PluginAdapter, which also
 * routes plugin taps and activity results. setFragment or setActivity must run before hiding the
 * keyboard does anything, and onLayout compares each layout with the first one to report expand
 * and collapse.
 */
package com.nio.pe.niopower.community.im.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nio.pe.niopower.commonbusiness.im.ConversationIdInfo;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.MessageFragment;
import com.nio.pe.niopower.community.im.emoji.IEmoticonSelectedListener;
import com.nio.pe.niopower.coremodel.community.CommunityUser;

import java.util.List;

public class InputExtension extends LinearLayout implements IEmoticonSelectedListener {

    /**
     * Set by setFragment; while it is null, a plugin tap still reaches the listener but the
     * module's own onClick is skipped.
     */
    private Fragment mFragment;
    /**
     * Supplies the window token that hideInputKeyBoard needs; while it is null, hiding skips the
     * keyboard, the focus and the flag.
     */
    private Activity mActivity;
    private ViewGroup mExtensionBar;
    private ViewGroup mContainerLayout;
    private View mEditTextLayout;
    private EditText mEditText;
    private View mSendToggle;
    private ImageView mPluginToggle;
    /**
     * setConversation reassigns this from the same view tree and makes this view the picker's
     * emoticon listener.
     */
    public EmoticonPickerView emoticonPickerView;

    /**
     * The hold-to-talk panel; its visibility is the voice-mode flag that the text watcher and the
     * voice toggle read.
     */
    private View mVoiceInputToggle;
    private ImageView mVoiceToggle;
    private ImageView mEmoticonToggle;

    private PluginAdapter mPluginAdapter;
    private IExtensionClickListener mExtensionClickListener;
    /**
     * The list is the one InputExtensionManager returns, kept as a reference, so modules
     * registered later are seen here too.
     */
    private List<IExtensionModule> mExtensionModuleList;
    private View.OnClickListener mVoiceToggleClickListener;

    /**
     * Set by hand: true in showInputKeyBoard, and false only when hideInputKeyBoard actually runs.
     * While it is true, opening the emoticon or plugin panel is delayed by 200 ms.
     */
    public boolean isKeyBoardActive = false;
    public ConversationIdInfo conversationIdInfo;
    private String groupName;
    /**
     * True while the bar is at its first recorded top; onLayout flips it so each expand or
     * collapse callback fires once per change.
     */
    public boolean collapsed = true;

    /**
     * Zero means not yet recorded; onLayout stores the first non-zero top and its bottom here.
     */
    public int originalTop = 0;
    public int originalBottom = 0;

    private CommunityUser userInfo;

    public InputExtension(Context context) {
        super(context);
        initView();
        initData();
    }

    public InputExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }


    private void initData() {
        mExtensionModuleList = InputExtensionManager.getInstance().getExtensionModules();
        mPluginAdapter = new PluginAdapter();
        // A plugin tap goes to the host listener first and then to the module itself, which
        // receives the fragment and this view.
        mPluginAdapter.setOnPluginClickListener(new IPluginClickListener() {
            @Override
            public void onClick(IPluginModule module, int position) {
                if (mExtensionClickListener != null) {
                    mExtensionClickListener.onPluginClicked(module, position);
                }
                if (mFragment == null) {
                    return;
                }

                module.onClick(mFragment, InputExtension.this);
            }
        });
    }


    private void initPanelStyle() {
        // show default input layout first.
        mVoiceToggle.setImageResource(R.drawable.chat_input_voice_toggle_selector);
        mEditTextLayout.setVisibility(VISIBLE);
        mVoiceInputToggle.setVisibility(GONE);
    }

    private void initPlugins() {
        // Returns until a conversation id is present; after that, every module's non-null plugin
        // list is added to the adapter in list order.
        if (!ConversationIdInfo.Companion.hasConversationId(conversationIdInfo)) {
            return;
        }

        for (IExtensionModule module : mExtensionModuleList) {
            List<IPluginModule> pluginModules = module.getPluginModules();
            if (pluginModules == null) {
                continue;
            }
            if (mPluginAdapter != null) {
                mPluginAdapter.addPlugins(pluginModules);
            }
        }
    }


    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
        // Inflated without a parent and added as this view's child at the end of initView, so
        // later findViewById calls on this view reach the same widgets.
        mExtensionBar = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.chat_input, null);
        mContainerLayout = mExtensionBar.findViewById(R.id.rc_container_layout);
        mEditTextLayout = mExtensionBar.findViewById(R.id.edit_layout);
        mVoiceInputToggle = mContainerLayout.findViewById(R.id.voice_panel);
        mVoiceInputToggle.setVisibility(GONE);

        mEditText = mExtensionBar.findViewById(R.id.input);
        mSendToggle = mExtensionBar.findViewById(R.id.btn_send);
        mPluginToggle = mExtensionBar.findViewById(R.id.btn_add);
        emoticonPickerView = mExtensionBar.findViewById(R.id.emoticon_picker_view);


        mEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger down the keyboard replaces any open plugin or emoticon panel.
                // Returning false lets the EditText still handle the touch, for example to place
                // the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 监听输入框输入
                    if (mExtensionClickListener != null) {
                        mExtensionClickListener.onEditTextClick(mEditText);
                    }
                    showInputKeyBoard();
                    mContainerLayout.setSelected(true);
                    hidePluginBoard();
                    hideEmoticonBoard();
                }
                return false;
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only turns the send button on; gaining focus with empty text leaves the buttons
                // as they are.
                if (hasFocus && !TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    mSendToggle.setVisibility(VISIBLE);
                    mPluginToggle.setVisibility(GONE);
                }
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            // Where the last change began and how many characters it inserted, carried from
            // onTextChanged to afterTextChanged.
            int start;
            int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mExtensionClickListener != null) {
                    mExtensionClickListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
                if (mExtensionClickListener != null) {
                    mExtensionClickListener.onTextChanged(s, start, before, count);
                }
                // In voice mode the plus button always shows. Otherwise whitespace-only text
                // counts as empty, so "  " keeps the plus button.
                if (mVoiceInputToggle.getVisibility() == VISIBLE) {
                    mSendToggle.setVisibility(GONE);
                    mPluginToggle.setVisibility(VISIBLE);
                } else {
                    if (s == null || s.toString().trim().length() == 0) {
                        mSendToggle.setVisibility(GONE);
                        mPluginToggle.setVisibility(VISIBLE);
                    } else {
                        mSendToggle.setVisibility(VISIBLE);
                        mPluginToggle.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // If the inserted range is emoji, the whole text is rebuilt through
                // AndroidEmoji.ensure. The watcher is removed around setText so it is not called
                // again from inside itself. The cursor goes to start + count: inserting 2
                // characters at 5 puts it at 7.
                if (AndroidEmoji.isEmoji(s.subSequence(start, start + count).toString())) {
                    mEditText.removeTextChangedListener(this);
                    mEditText.setText(AndroidEmoji.ensure(s.toString()),
                            TextView.BufferType.SPANNABLE);
                    mEditText.setSelection(start + count);
                    mEditText.addTextChangedListener(this);
                }
                if (mExtensionClickListener != null) {
                    mExtensionClickListener.afterTextChanged(s);
                }
            }
        });
        mEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (mExtensionClickListener != null) {
                    // A listener can take the key by returning true; without a listener the
                    // EditText handles keys as usual.
                    return mExtensionClickListener.onKey(mEditText, keyCode, event);
                }
                return false;
            }
        });

        /**语音切换键*/
        mVoiceToggle = mExtensionBar.findViewById(R.id.btn_voice);
        mVoiceToggleClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExtensionClickListener != null) {
                    mExtensionClickListener.onSwitchToggleClick(v, mContainerLayout);
                }

                // A hidden voice panel means text mode, so this switches to voice: it hides the
                // field and the keyboard and shows the plus button. Otherwise it returns to text
                // mode, picks send or plus by whether the trimmed text is non-empty, and reopens
                // the keyboard.
                if ((mVoiceInputToggle.getVisibility() == GONE)) {
                    mEditTextLayout.setVisibility(GONE);
                    mSendToggle.setVisibility(GONE);
                    mPluginToggle.setVisibility(VISIBLE);
                    hideInputKeyBoard();
                    showVoiceInputToggle();
                    mContainerLayout.setClickable(true);
                    mContainerLayout.setSelected(false);
                } else {
                    mEditTextLayout.setVisibility(VISIBLE);
                    hideVoiceInputToggle();
                    mEmoticonToggle.setImageResource(R.drawable.chat_input_emotion_toggle_selector);
                    if (mEditText.getText().toString().trim().length() > 0) {
                        mSendToggle.setVisibility(VISIBLE);
                        mPluginToggle.setVisibility(GONE);
                    } else {
                        mSendToggle.setVisibility(GONE);
                        mPluginToggle.setVisibility(VISIBLE);
                    }
                    showInputKeyBoard();
                    mContainerLayout.setSelected(true);
                }
                // Both directions close the plugin and emoticon panels.
                hidePluginBoard();
                hideEmoticonBoard();
            }
        };

        mVoiceToggle.setOnClickListener(mVoiceToggleClickListener);

        /**触发录音*/
        mVoiceInputToggle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mExtensionClickListener != null) {
                    mExtensionClickListener.onVoiceInputToggleTouch(v, event);
                }
                // Returning false keeps the panel's own touch handling; the listener only observes
                // the touch.
                return false;
            }
        });

        /**发送消息键*/
        mSendToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken trimmed before the field is cleared, so "  hi  " reaches the
                // listener as "hi". Clearing fires the text watcher, which switches back to the
                // plus button.
                String editString = mEditText.getText().toString().trim();
                mEditText.getText().clear();
                mEditText.setText("");
                if (mExtensionClickListener != null) {
                    mExtensionClickListener.onSendToggleClick(v, editString);
                }
            }
        });

        /**扩展功能*/
        mPluginToggle.setOnClickListener(view -> {
            if (mExtensionClickListener != null) {
                mExtensionClickListener.onPluginToggleClick(view, this);
            }
            // Runs after the listener and toggles the plugin panel.
            setPluginBoard();
        });

        /**表情*/
        mEmoticonToggle = mExtensionBar.findViewById(R.id.btnEmoticon);
        mEmoticonToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExtensionClickListener != null) {
                    mExtensionClickListener.onEmoticonToggleClick(v, InputExtension.this);
                }
                // With the keyboard up, the hide is requested first and the emoticon panel is
                // toggled 200 ms later; otherwise it is toggled at once.
                if (isKeyBoardActive()) {
                    hideInputKeyBoard();
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setEmoticonBoard();
                        }
                    }, 200);
                } else {
                    setEmoticonBoard();
                }
                hidePluginBoard();
            }
        });
        addView(mExtensionBar);
    }

    //是否展开了键盘
    private boolean isKeyBoardActive() {
        return isKeyBoardActive;
    }

    /**
     * Toggles the picker: closing it reopens the keyboard, while opening it leaves keyboard hiding
     * to the caller. In both cases, non-empty text switches the send button on.
     */
    private void setEmoticonBoard() {
        if (emoticonPickerView.getVisibility() == VISIBLE) {
            emoticonPickerView.setVisibility(GONE);
            mEmoticonToggle.setSelected(false);
            mEmoticonToggle.setImageResource(R.drawable.chat_input_emotion_toggle_selector);
            showInputKeyBoard();
        } else {
            emoticonPickerView.setVisibility(VISIBLE);
            mContainerLayout.setSelected(true);
            mEmoticonToggle.setSelected(true);
            mEmoticonToggle.setImageResource(R.drawable.chat_input_keyboard_selector);
        }

        if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            mSendToggle.setVisibility(View.VISIBLE);
            mPluginToggle.setVisibility(View.GONE);
        }
    }

    private void setPluginBoard() {
        // There are three cases. A bound, visible adapter flips its pager, or hides itself and
        // reopens the keyboard if it has no pager. A bound but hidden adapter is shown, 200 ms
        // later if the keyboard is up. An unbound adapter is bound to this view on first use.
        if (mPluginAdapter.isInitialized()) {
            if (mPluginAdapter.getVisibility() == VISIBLE) {
                if (mPluginAdapter.getPager() != null) {
                    mPluginAdapter.getPager().setVisibility(
                            mPluginAdapter.getPager().getVisibility() == GONE ? VISIBLE : GONE);
                } else {
                    mPluginAdapter.setVisibility(GONE);
                    mContainerLayout.setSelected(true);
                    showInputKeyBoard();
                }
            } else {
                mEmoticonToggle.setImageResource(R.drawable.chat_input_emotion_toggle_selector);
                if (isKeyBoardActive()) {
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPluginAdapter.setVisibility(VISIBLE);
                        }
                    }, 200);
                } else {
                    mPluginAdapter.setVisibility(VISIBLE);
                }
                hideInputKeyBoard();
                hideEmoticonBoard();
                mContainerLayout.setSelected(false);
            }
        } else {
            // An empty plugin list returns here, before voice mode is left and before the text
            // field is made visible.
            if (mPluginAdapter != null
                    && mPluginAdapter.getPluginModules() != null
                    && mPluginAdapter.getPluginModules().size() == 0) {
                return;
            }
            mEmoticonToggle.setImageResource(R.drawable.chat_input_emotion_toggle_selector);
            mPluginAdapter.bindView(this);
            mPluginAdapter.setVisibility(VISIBLE);
            mContainerLayout.setSelected(false);
            hideInputKeyBoard();
            hideEmoticonBoard();
        }
        hideVoiceInputToggle();
        mEditTextLayout.setVisibility(VISIBLE);
    }

    private void hideEmoticonBoard() {
        emoticonPickerView.setVisibility(GONE);
        mEmoticonToggle.setImageResource(R.drawable.chat_input_emotion_toggle_selector);
    }

    /**
     * 隐藏语音键盘
     */
    private void hideVoiceInputToggle() {
        mVoiceToggle.setImageResource(R.drawable.chat_input_voice_toggle_selector);
        mVoiceInputToggle.setVisibility(View.GONE);
    }

    /**
     * 隐藏输入键盘
     */
    private void hideInputKeyBoard() {
        // Without an activity there is no window token, so the keyboard, the focus and
        // isKeyBoardActive are all left as they are.
        if (mActivity != null) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
            mEditText.clearFocus();
            isKeyBoardActive = false;
        }

    }

    /**
     * 隐藏插件面板
     */
    private void hidePluginBoard() {
        // Besides hiding, it passes the current pager to removePager, which setPluginBoard checks
        // on the next open.
        if (mPluginAdapter != null) {
            mPluginAdapter.setVisibility(GONE);
            View pager = mPluginAdapter.getPager();
            mPluginAdapter.removePager(pager);
        }
    }

    /**
     * 隐藏输入键盘和所有面板
     */
    public void collapseExtension() {
        hidePluginBoard();
        hideEmoticonBoard();
        hideInputKeyBoard();
    }

    /**
     * 显示输入键盘
     */
    private void showInputKeyBoard() {
        // Focus is requested first because showSoftInput acts on the focused view. The flag is set
        // without checking that the keyboard actually appeared.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, 0);
        mEmoticonToggle.setSelected(false);
        isKeyBoardActive = true;
    }

    /**
     * 显示语音键盘
     */
    private void showVoiceInputToggle() {
        mVoiceInputToggle.setVisibility(View.VISIBLE);
        mVoiceToggle.setImageResource(R.drawable.chat_input_keyboard_selector);
    }

    /**
     * 设置 插件监听器
     *
     * @param listener 插件监听器
     */
    public void setExtensionClickListener(IExtensionClickListener listener) {
        mExtensionClickListener = listener;
    }

    /**
     * 设置 Fragment 对象，并取得其 Activity。
     *
     * @param fragment 消息 Fragment
     */
    public void setFragment(MessageFragment fragment) {
        mFragment = fragment;
        // Fragment.getActivity returns null when the fragment is not attached, and then keyboard
        // hiding stays disabled.
        mActivity = mFragment.getActivity();
    }


    public void onDestroy() {
        // Detaches every module in the shared list and drops the listener before hiding the
        // keyboard; the modules stay registered in the manager.
        for (IExtensionModule module : mExtensionModuleList) {
            module.onDetachedFromExtension();
        }
        mExtensionClickListener = null;
        hideInputKeyBoard();
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = mEditText.getText();
        // 以下是删除逻辑
        if (key.equals("/DEL")) {
            mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL));
            // 以下为添加表情逻辑
        } else {
            int start = mEditText.getSelectionStart();
            int end = mEditText.getSelectionEnd();
            // A negative selection, meaning no cursor, is clamped to 0 so the emoji goes at the
            // start; a selected range is replaced by the key.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each layout is compared with the first recorded bounds. If top is now above the first
        // top while collapsed, expansion is reported once. When bottom also rose, the size is
        // originalBottom - top: first 1000..1100 and now 600..1000 gives 500. Otherwise the size
        // is bottom - top. A top at or below the first top reports collapse once.
        super.onLayout(changed, left, top, right, bottom);
        if (originalTop != 0) {
            if (originalTop > top) {
                if (originalBottom > bottom && mExtensionClickListener != null && collapsed) {
                    collapsed = false;
                    mExtensionClickListener.onExtensionExpanded(originalBottom - top);
                } else if (collapsed && mExtensionClickListener != null) {
                    collapsed = false;
                    mExtensionClickListener.onExtensionExpanded(bottom - top);
                }
            } else {
                if (!collapsed && mExtensionClickListener != null) {
                    collapsed = true;
                    mExtensionClickListener.onExtensionCollapsed();
                }
            }
        }
        // Recorded after the comparison, so the first layout never fires a callback; a top of 0 is
        // recorded again on the next layout.
        if (originalTop == 0) {
            originalTop = top;
            originalBottom = bottom;
        }
    }

    /**
     * 判断插件面板或表情面板是否展开
     *
     * @return 任一面板可见时为 true
     */
    public boolean isExtensionExpanded() {
        return (mPluginAdapter != null && mPluginAdapter.getVisibility() == VISIBLE) ||
                (emoticonPickerView != null && emoticonPickerView.getVisibility() == VISIBLE);
    }

    /**
     * 将 onActivityResult 分发给请求码匹配的插件
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data intent 数据
     */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        // Only modules whose request code is non-null and equal to requestCode get the result;
        // every plugin sharing that code receives it.
        for (IPluginModule module : mPluginAdapter.getPluginModules()) {
            Integer integer = module.getRequestCode();
            if (integer != null && integer == requestCode) {
                module.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 获取 事件上下文
     */
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 设置 事件上下文
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 设置当前会话及群名称
     */
    public void setConversation(ConversationIdInfo id, String groupName) {
        // Stored even when null. Only a non-null id attaches the modules, loads plugins, hooks up
        // the picker and resets to text mode, and calling it again attaches the modules again.
        conversationIdInfo = id;
        this.groupName = groupName;
        if (id != null) {
            this.groupName = groupName;
            for (IExtensionModule module : mExtensionModuleList) {
                module.onAttachedToExtension(this);
            }
            initPlugins();
            emoticonPickerView = findViewById(R.id.emoticon_picker_view);
            emoticonPickerView.show(this);
            initPanelStyle();
        }
    }


    public String getGroupName() {
        return groupName;
    }

    public EditText getInputEditText() {
        return mEditText;
    }

    public CommunityUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CommunityUser user) {
        this.userInfo = user;
    }

}
