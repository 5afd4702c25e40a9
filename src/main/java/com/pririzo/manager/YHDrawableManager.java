/*
 * Holds the drawables that MainSurface paints, grouped into lists by layer id, plus a sorted array
 * of those ids. Adds, removals and whole-layer clears are queued in pending maps and reach
 * picLayer only when updatePicLayer runs with CHANGE_MODE_UPDATE, so the visible set changes at
 * one point per update. Every queueing and flushing step passes through the synchronized
 * updatePicLayer. The instance starts with a background view and the top bar queued, and release
 * discards it.
 */
package com.pririzo.manager;

import com.pririzo.constant.Constant;
import com.pririzo.surface.MainSurface;
import com.pririzo.view.GamebgView;
import com.pririzo.view.PririZoTopBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class YHDrawableManager {

	// 单例模式
	private static YHDrawableManager mInstance;
	/**
	 * Empty array used only as the monitor for creating the instance.
	 */
	private static byte[] lock = new byte[0];
	private static final int CHANGE_MODE_ADD = 0;
	private static final int CHANGE_MODE_REMOVE = 1;
	/**
	 * The only public mode, which callers pass to updatePicLayer to apply queued changes, with
	 * layerId and drawable ignored.
	 */
	public static final int CHANGE_MODE_UPDATE = 2;
	private static final int CHANGE_MODE_DELETE_LAYER = 3;
	// map<layerId,List<Drawable>>
	private HashMap<Integer, ArrayList<MainSurface.Drawable>> picLayer = new HashMap<Integer, ArrayList<MainSurface.Drawable>>();
	// 记录即将新增的类
	private HashMap<Integer, ArrayList<MainSurface.Drawable>> addPicLayer = new HashMap<Integer, ArrayList<MainSurface.Drawable>>();
	// 记录即将清除的类
	private HashMap<Integer, ArrayList<MainSurface.Drawable>> removePicLayer = new HashMap<Integer, ArrayList<MainSurface.Drawable>>();

	/**
	 * Ascending ids of every layer list ever created. It only grows, so a cleared layer keeps its
	 * id.
	 */
	private int[] picLayerId = new int[0];
	private boolean changeLayer = false;
	private boolean removeLayer = false;

	/**
	 * Layers queued to be emptied at the next update, and the same id can appear more than once.
	 */
	ArrayList<Integer> removeLayerIDs = new ArrayList<Integer>();

	/**
	 * 获取单个对象的实例
	 * 
	 * @return 单个对象
	 */
	public static YHDrawableManager getInstance() {
		if (mInstance == null) {
			synchronized (lock) {
				if (mInstance == null) {
					mInstance = new YHDrawableManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Hands out the live map itself, so changes made by the caller affect what is drawn.
	 */
	public HashMap<Integer, ArrayList<MainSurface.Drawable>> getPicLayer() {
		return picLayer;
	}

	public int[] getPicLayerId() {
		return picLayerId;
	}

	public ArrayList<MainSurface.Drawable> getDrawablesByLayerId(int layerid) {
		// Gives null for a layer whose first drawables have not yet been flushed by an update.
		return picLayer == null ? null : picLayer.get(layerid);
	}

	private YHDrawableManager() {
		// These two stay pending until the first CHANGE_MODE_UPDATE call.
		addDrawable(Constant.BACKGROUND_LAYER, new GamebgView());
		addDrawable(Constant.TOP_TOOL_LAYER, PririZoTopBar.getInstance());
	}

	/**
	 * 添加一个Drawable，在下次更新时生效
	 */
	public void addDrawable(int layerId, MainSurface.Drawable drawable) {
		updatePicLayer(CHANGE_MODE_ADD, layerId, drawable);
	}

	/**
	 * 移除一个Drawable，在下次更新时生效
	 */
	public void removeDrawable(int layerId, MainSurface.Drawable drawable) {
		updatePicLayer(CHANGE_MODE_REMOVE, layerId, drawable);
	}

	public void removeDrawableLayer(int layerId) {
		updatePicLayer(CHANGE_MODE_DELETE_LAYER, layerId, null);
	}

	/**
	 * 更新Drawable，移除即将移除的Drawable，并根据layerid添加
	 */
	public synchronized void updatePicLayer(int mode, int layerId,
			MainSurface.Drawable drawable) {
		switch (mode) {
		case CHANGE_MODE_ADD:
			ArrayList<MainSurface.Drawable> addList = addPicLayer.get(layerId);
			if (addList == null) {
				addList = new ArrayList<MainSurface.Drawable>();
				addPicLayer.put(layerId, addList);
			}
			addList.add(drawable);
			changeLayer = true;
			break;
		case CHANGE_MODE_REMOVE:
			ArrayList<MainSurface.Drawable> removeList = removePicLayer.get(layerId);
			if (removeList == null) {
				removeList = new ArrayList<MainSurface.Drawable>();
				removePicLayer.put(layerId, removeList);
			}
			removeList.add(drawable);
			changeLayer = true;
			// A removal also cancels a pending add of the same drawable in the same layer.
			if (addPicLayer.containsKey(layerId)) {
				addPicLayer.get(layerId).remove(drawable);
			}
			break;
		case CHANGE_MODE_DELETE_LAYER:
			removeLayer = true;
			removeLayerIDs.add(layerId);
			// Only adds queued before this call are dropped, and pending removals for the layer
			// stay queued.
			addPicLayer.remove(layerId);
			break;
		case CHANGE_MODE_UPDATE:
			// Order matters: layers are emptied first, then removals apply, then adds. After
			// removeDrawableLayer(5) followed by addDrawable(5, d), one update leaves layer 5
			// holding only d.
			if (removeLayer) {
				for (Integer id : removeLayerIDs) {
					if (picLayer.get(id) != null)
						picLayer.get(id).clear();
				}
				removeLayerIDs.clear();
				removeLayer = false;
			}
			if (changeLayer) {
				for (Integer id : removePicLayer.keySet()) {
					// removeAll takes out every entry equal to a queued drawable, and layers that
					// don't exist yet are skipped.
					if (picLayer.get(id) != null)
						picLayer.get(id)
								.removeAll(removePicLayer.get(id));
				}
				removePicLayer.clear();
				for (Integer id : addPicLayer.keySet()) {
					for (MainSurface.Drawable queued : addPicLayer.get(id)) {
						// A layer's list is created on its first flushed add, and only then does
						// its id enter picLayerId.
						if (picLayer.get(id) == null) {
							picLayer.put(id, new ArrayList<MainSurface.Drawable>());
							updatePicLayerIds(id);
						}
						// Already present drawables are skipped, so adding the same drawable twice
						// leaves one entry.
						if (!picLayer.get(id).contains(queued))
							picLayer.get(id).add(queued);
					}
				}
				addPicLayer.clear();
				changeLayer = false;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 当添加了新的layerId时，更新本地layerId和排序
	 */
	private void updatePicLayerIds(int newLayerId) {
		// For ids [1, 3] and new id 2, the array grows to [1, 3, 2] and is sorted to [1, 2, 3].
		int[] newLayerIds = new int[picLayerId.length + 1];
		System.arraycopy(picLayerId, 0, newLayerIds, 0, picLayerId.length);
		newLayerIds[picLayerId.length] = newLayerId;
		Arrays.sort(newLayerIds);
		picLayerId = newLayerIds;
	}

	/**
	 * 清空本对象
	 */
	public static void release() {
		// The next getInstance builds a new instance, which queues the background and top bar
		// again.
		if (mInstance != null) {
			mInstance.picLayer.clear();
			mInstance.addPicLayer.clear();
			mInstance.removePicLayer.clear();
			mInstance = null;
		}
	}
}
