/*
 * Adds a second 2D texture, sampled as sTexture2, to a camera filter. setBitmap uploads it after
 * onCreate, onPreDraw binds it to texture unit 3 before every draw, and onDestroy deletes it and
 * clears both handles.
 */
package ai.syrezo.beauty.filters;

import ai.syrezo.beauty.filters.utils.OpenGlUtils;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.BaseFilter;

public abstract class ZMTwoInputFilter extends BaseFilter {

    private int mFilterInputTextureUniform2;
    /**
     * -1 marks that no texture has been uploaded. Both setBitmap and onDestroy test for it.
     */
    private int mFilterSourceTexture2 = -1;

    @Override
    protected void onPreDraw(long timestampUs, @NonNull float[] transformMatrix) {
        super.onPreDraw(timestampUs, transformMatrix);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterSourceTexture2);
        GLES20.glUniform1i(mFilterInputTextureUniform2, 3);
    }

    @Override
    public void onCreate(int programHandle) {
        super.onCreate(programHandle);
        mFilterInputTextureUniform2 = GLES20.glGetUniformLocation(programHandle, "sTexture2");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFilterSourceTexture2 != -1) {
            GLES20.glDeleteTextures(1, new int[]{mFilterSourceTexture2}, 0);
        }
        mFilterInputTextureUniform2 = -1;
        mFilterSourceTexture2 = -1;
    }

    /**
     * Uploads at most once per texture lifetime. A null or recycled bitmap is ignored, and so is
     * any call while a texture already exists. A new bitmap therefore takes effect only after
     * onDestroy.
     */
    public void setBitmap(Bitmap bitmap) {
        if (mFilterSourceTexture2 == -1 && bitmap != null && bitmap.isRecycled() == false) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            mFilterSourceTexture2 = OpenGlUtils.loadTexture(bitmap, -1, false);
        }
    }
}
