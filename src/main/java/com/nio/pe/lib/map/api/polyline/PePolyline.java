/*
 * A map-SDK-independent handle to a line drawn on the map. It covers geometry as a list of
 * PeLatLng points that can be replaced, appended to or changed by index, and style: colour, width,
 * z-index, opacity, pattern and altitude. It also covers visibility, clickability, a string tag,
 * and lifecycle calls (attach, detach, remove, releaseData) alongside refresh hooks (invalidate,
 * commit, update, refresh, redraw), whose effects and required order rest with each
 * implementation.
 */
package com.nio.pe.lib.map.api.polyline;

import com.nio.pe.lib.map.api.location.PeLatLng;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PePolyline {

	boolean isVisible();

	boolean isClickable();

	void setPattern(int pattern);

	int getPointCount();

	void setPoints(@NotNull List<PeLatLng> latLngList);

	void invalidate();

	@Nullable
	String getId();

	/**
	 * 返回路线的颜色
	 */
	int getColor();

	/**
	 * 返回路线的宽度
	 */
	float getWidth();

	/**
	 * 获取路线的zIndex
	 */
	int getZIndex();

	void setClickable(boolean clickable);

	boolean isGeodesic();

	void setOpacity(int opacity);

	void commit();

	void setPoint(int idx, @NotNull PeLatLng point);

	void show();

	void hide();

	void addPoints(@NotNull List<PeLatLng> latLngs);

	void refresh();

	void setAltitude(float altitude);

	void update();

	void releaseData();

	/**
	 * 删除路线
	 */
	void remove();

	void addPoint(@NotNull PeLatLng latLng);

	/**
	 * 设置路线的颜色
	 */
	void setColor(int color);

	/**
	 * 设置路线的可视性
	 *
	 * @param isVisible 用于表明路线的可视项
	 */
	void setVisible(boolean isVisible);

	/**
	 * 设置路线的宽度
	 */
	void setWidth(float width);

	/**
	 * 设置路线的zIndex值
	 */
	void setZIndex(int zIndex);

	/**
	 * 获取路线的点
	 */
	@NotNull
	List<PeLatLng> getPoints();

	void detach();

	void setTag(@Nullable String tag);

	@Nullable
	String getTag();

	void attach();

	void redraw();
}
