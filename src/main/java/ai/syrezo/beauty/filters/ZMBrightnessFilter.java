/*
 * Adds one brightness offset to every RGB channel of each frame while keeping alpha. onCreate
 * caches the uniform location, onPreDraw uploads amount divided by 1000 before each draw, and
 * onDestroy resets the location to -1 so later uniform calls have no effect.
 */
package ai.syrezo.beauty.filters;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.OneParameterFilter;

public class ZMBrightnessFilter extends BaseFilter implements OneParameterFilter {
    private int brightnessLocation = -1;
    private float amount = 50.0F;
    @NonNull
    @Override
    public String getFragmentShader() {
        // Adds the same value to red, green and blue, with no clamp in the shader. Alpha is copied
        // from the source texel.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform float brightness;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "void main() {\n" +
                "  vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
                "  gl_FragColor = vec4((textureColor.rgb + vec3(brightness)), textureColor.w);\n" +
                "}\n";
    }

    @Override
    protected void onPreDraw(long timestampUs, @NonNull float[] transformMatrix) {
        super.onPreDraw(timestampUs, transformMatrix);
        GLES20.glUniform1f(brightnessLocation, getBrightness());
    }

    public float getAmount() {
        return this.amount;
    }

    /**
     * Because amount stays within 0..100, the offset ranges from 0 to 0.1. The default of 50 gives
     * 0.05.
     */
    public float getBrightness() {
        return this.getAmount() / 1000.0F;
    }

    @Override
    public float getParameter1() {
        return this.getAmount();
    }

    @Override
    public void onCreate(int programHandle) {
        super.onCreate(programHandle);
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "brightness");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        brightnessLocation = -1;
    }

    /**
     * Out-of-range values are pinned to the nearest end: 120 becomes 100 and -3 becomes 0.
     * getParameter1 returns the stored, clamped value.
     */
    public void setAmount(float amount) {
        if (amount < 0.0F) {
            amount = 0.0F;
        }

        this.amount = amount > 100.0F ? 100.0F : amount;
    }

    @Override
    public void setParameter1(float value1) {
        setAmount(value1);
    }
}
