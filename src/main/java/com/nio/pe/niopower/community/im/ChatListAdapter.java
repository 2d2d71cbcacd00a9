/*
 * Turns a list of UIMessage items into RecyclerView rows. The constructor gives each holder class
 * from MessageHolderFactory its own view type, and every type uses the same base layout.
 * getViewType asks the factory which holder class fits a message and returns that class's
 * registered type. Items are matched by key, so deleting or updating a message first finds its
 * position by key. Deleting also asks the V2TIM message manager to delete the message.
 */
package com.nio.pe.niopower.community.im;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.MessageLists;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.input.UIMessage;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatListAdapter extends BaseMultiItemFetchLoadAdapter<UIMessage, BaseViewHolder> {

  /**
   * Filled only in the constructor. getViewType unboxes the looked-up value, so a holder class
   * that is not registered here would throw NullPointerException.
   */
  private Map<Class<? extends BaseMessageHolder>, Integer> holder2ViewType = new HashMap<>();

  public interface ViewHolderUiCallback {
    boolean onViewHolderLongClick(View holder, View view, UIMessage message);

    void onCollapseExtension();

    void onFailedBtnClick(UIMessage message);

    void onCouponClick(UIMessage message);

    void onReceivedCouponClick(UIMessage message);
  }

  private ViewHolderUiCallback mEventListener;


  public ChatListAdapter(RecyclerView view, List<UIMessage> datas) {
    super(view, datas);
    // Types start at 1, in factory order: the first holder class gets 1, the second 2, and so on.
    int i = 0;
    for (Class cls : MessageHolderFactory.getAllViewHolders()) {
      i++;
      addItemType(i, R.layout.base_msg_item, cls);
      holder2ViewType.put(cls, i);
    }
  }

  /**
   * Linear search that compares keys with equals and skips null entries; returns -1 when no item
   * has the same key.
   */
  private int getIndex(UIMessage data){
    for (int i=0; i<getDataSize();i++){
      if (getData().get(i)!=null&&getData().get(i).getKey()
          .equals(data.getKey())){
        return i;
      }
    }
    return -1;
  }

  /**
   * A null or unknown message leaves the list and the SDK untouched. After removal, the item that
   * moved into the freed position is refreshed if one exists. The SDK delete is passed a null
   * callback, so its result is not observed here.
   */
  public void deleteItem(UIMessage data){
    if (data==null) {
      return;
    }
    int index = getIndex(data);
    if (index < 0 || index >= getDataSize()){
      return;
    }
    remove(index);
    if (index < getDataSize()) {
      update(index);
    }
    V2TIMManager.getMessageManager().deleteMessages(MessageLists.of(data.getMessage()), null);
  }

  public ViewHolderUiCallback getCallback() {
    return mEventListener;
  }

  public void setEventListener(ViewHolderUiCallback listener) {
    mEventListener = listener;
  }


  public void update(UIMessage data) {
    if (data==null){
      return;
    }
    // The position is found by key, so the passed object need not be the same instance as the
    // stored one.
    update(getIndex(data));
  }

  @Override
  public int getViewType(UIMessage data) {
    Class cls = MessageHolderFactory.getViewHolderByType(data);
    return holder2ViewType.get(cls);
  }

  @Override
  public String getItemKey(UIMessage data) {
    // A null item maps to an empty key.
    if (data==null){
      return "";
    }
    return data.getKey();
  }
}
