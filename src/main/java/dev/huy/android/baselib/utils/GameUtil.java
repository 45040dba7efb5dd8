package dev.huy.android.baselib.utils;

import android.content.Context;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameUtil {
	/**
     * Lấy ra tỉ lệ giữa ảnh game và kích thước ảnh lưu trong game
     * 
     * @param = kích thước màn hình android
     * @return tỉ lệ giữa ảnh game do người lập trình tạo và kích thước ảnh lưu trong game
     */
    public static float getRatio(Context activity) {
        // Buckets by screen density: 2.0 gives 1, 3.0 gives 27/16 = 1.6875, and 1.5 gives 0.75.
        double density = activity.getResources().getDisplayMetrics().density;
        if (density >= 3) {
            return 27f / 16;
        }
        if (density >= 2) {
            return 1f;
        }
        if (density >= 1.5) {
            return 3f / 4;
        }
        if (density >= 1) {
            return 27f / 64;
        }
        // Densities below 1 get the same 27/64 as the 1 to 1.5 bucket.
        return 27f / 64;
    }
    
    /**
     * Khắc phục lỗi đường viền với ảnh cắt được từ texture
     * 
     * @param iTextureRegion
     */
    public static void clearITextureRegion(ITextureRegion iTextureRegion) {
        float deta = 1f;
        iTextureRegion.setTextureWidth(iTextureRegion.getWidth() - deta);
        iTextureRegion.setTextureHeight(iTextureRegion.getHeight() - deta);
    }
    
    /**
     * Cho một số nguyên ngẫu nhiên từ từ min -> max
     * 
     * @param min
     * @param max
     * @return
     */
    public static int getRandomIndex(int min, int max){
        // Both ends are inclusive because Math.random() stays below 1. For example, min 2 and max
        // 5 give 4 values, 2 to 5.
        return (int)(Math.random() * (max - min + 1)) + min;
    }
    
    public static void sortChildren(Scene scene) {
		// Any exception from sorting is swallowed, so the caller never sees a failure.
		try {
			scene.sortChildren();
		} catch (Exception e) {
		}

	}
}
