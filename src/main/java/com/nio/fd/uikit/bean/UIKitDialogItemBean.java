/*
 * One entry for a dialog list: display text, any caller-chosen identifying object, and an optional
 * image resource id, which is 0 when the two-argument constructor is used. Java serialization of
 * the bean succeeds only if the identification object is itself serializable.
 */
package com.nio.fd.uikit.bean;

import java.io.Serializable;

public class UIKitDialogItemBean implements Serializable {
	private String itemContent;
	private Object identification;
	private int imageResource;

	public UIKitDialogItemBean(String itemContent, Object identification) {
		this.itemContent = itemContent;
		this.identification = identification;
	}

	public UIKitDialogItemBean(String itemContent, Object identification,int imageResource) {
		this.itemContent = itemContent;
		this.identification = identification;
		this.imageResource = imageResource;
	}

	public Object getIdentification() {
		return identification;
	}

	public int getImageResource() {
		return imageResource;
	}

	public String getItemContent() {
		return itemContent;
	}

	public void setIdentification(Object identification) {
		this.identification = identification;
	}

	public void setImageResource(int imageResource) {
		this.imageResource = imageResource;
	}

	public void setItemContent(String itemContent) {
		this.itemContent = itemContent;
	}
}
