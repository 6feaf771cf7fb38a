/*
 * Shades each frame with a fragment shader that reshapes shadows and highlights, blends toward a
 * colour looked up in a second texture, and adds brightness, all driven by one amount from 0 to
 * 100. onCreate uploads the lookup bitmap and caches four uniform locations. onPreDraw then pushes
 * values derived from the current amount, so a change shows on the next frame.
 */
package ai.syrezo.beauty.filters;

import ai.syrezo.beauty.App;
import ai.syrezo.plastic.filters.FilterUtil;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.OneParameterFilter;

public class ZMBeautyFilter extends ZMTwoInputFilter implements OneParameterFilter {

    /**
     * Static, so the bitmap is loaded once and reused by every instance and every later onCreate,
     * even after a GL texture made from it is deleted.
     */
    private static Bitmap whiteResourceBitmap;
    private float amount = 50.0F;
    private int whiteLocation = -1;
    private int brightnessLocation = -1;
    private int shadowsLocation = -1;
    private int highlightsLocation = -1;

    @NonNull
    @Override
    public String getFragmentShader() {
        // Works from luminance: shadows and highlights bend it, and RGB is rescaled by new over
        // old luminance. It is then clamped to 5..250 on a 0..255 scale, used to pick a texel in
        // sTexture2, mixed toward it by white, and raised by brightness. Source alpha is kept.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform sampler2D sTexture2;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "\n" +
                "uniform lowp float white;\n" +
                "\n" +
                "uniform lowp float brightness;\n" +
                "\n" +
                "uniform lowp float shadows;\n" +
                "uniform lowp float highlights;\n" +
                "const mediump vec3 luminanceWeighting = vec3(0.3, 0.3, 0.3);\n" +
                "\n" +
                "void main() {\n" +
                "     lowp vec4 source = texture2D(sTexture, vTextureCoord);\n" +
                "\n" +
                "  mediump float luminance = dot(source.rgb, luminanceWeighting);\n" +
                "  mediump float shadow = clamp((pow(luminance, 1.0/(shadows+1.0)) + (-0.76)*pow(luminance, 2.0/(shadows+1.0))) - luminance, 0.0, 1.0);\n" +
                "  mediump float highlight = clamp((1.0 - (pow(1.0-luminance, 1.0/(2.0-highlights)) + (-0.8)*pow(1.0-luminance, 2.0/(2.0-highlights)))) - luminance, -1.0, 0.0);\n" +
                "  lowp vec3 result1 = vec3(0.0, 0.0, 0.0) + ((luminance + shadow + highlight) - 0.0) * ((source.rgb - vec3(0.0, 0.0, 0.0))/(luminance - 0.0));\n" +
                "\n" +
                "     lowp float red = clamp(result1.r * 255.0, 5.0, 250.0);\n" +
                "     lowp float green = clamp(result1.g * 255.0, 5.0, 250.0);\n" +
                "     lowp float blue = clamp(result1.b * 255.0, 5.0, 250.0);\n" +
                "     lowp float row = (floor(blue * 0.0625) * 256.0 + red) * 0.00024414;\n" +
                "     lowp float col = (floor(mod(blue, 16.0)) * 256.0 + green) * 0.00024414;\n" +
                "     lowp vec4 dst = texture2D(sTexture2, vec2(col, row));\n" +
                "     lowp float a = white;\n" +
                "     lowp vec3 result2 = vec3(result1.rgb + a * (dst.rgb - result1.rgb));\n" +
                "\n" +
                "     lowp vec3 result3 = vec3(result2.rgb + vec3(brightness));\n" +
                "\n" +
                "     gl_FragColor = vec4(result3.rgb, source.a);\n" +
                "}\n";
    }

    /**
     * Gives 1.0 at amount 0, 0.825 at 50 and 0.65 at 100.
     */
    private float getHighlights() {
        return 1.0F - 0.35F * (this.getAmount() / 100.0F);
    }

    private float getShadows() {
        return 0.02F * (this.getAmount() / 100.0F);
    }

    /**
     * Maps amount 0..100 to a blend weight of 0..1. At 50 the shader mixes each pixel halfway
     * toward its looked-up colour.
     */
    private float getWhite() {
        return this.getAmount() / 100.0F;
    }

    /**
     * Loads the bitmap only while the static field is null. setBitmap uploads it only if this
     * instance has no texture yet. The GL calls need the filter's GL context, which onCreate
     * provides.
     */
    private void setWhiteResource() {
        if (whiteResourceBitmap == null) {
            FilterUtil filterUtil = new FilterUtil();
            whiteResourceBitmap = filterUtil.loadWhiteResource(App.getContext());
        }
        setBitmap(whiteResourceBitmap);
    }


    /**
     * Runs after the parent has bound the second texture. While a location is -1, as after
     * onDestroy, glUniform1f has no effect.
     */
    @Override
    protected void onPreDraw(long timestampUs, @NonNull float[] transformMatrix) {
        super.onPreDraw(timestampUs, transformMatrix);
        GLES20.glUniform1f(whiteLocation, getWhite());
        GLES20.glUniform1f(brightnessLocation, getBrightness());
        GLES20.glUniform1f(shadowsLocation, getShadows());
        GLES20.glUniform1f(highlightsLocation, getHighlights());
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Amount 50 adds 0.05 to each channel, and amount 100 adds 0.1.
     */
    public float getBrightness() {
        return getAmount() / 1000.0F;
    }

    @Override
    public float getParameter1() {
        return getAmount();
    }

    /**
     * The uniform names here must match those in getFragmentShader, or the lookup returns -1 and
     * the value is never set.
     */
    @Override
    public void onCreate(int programHandle) {
        super.onCreate(programHandle);
        setWhiteResource();
        whiteLocation = GLES20.glGetUniformLocation(programHandle, "white");
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "brightness");
        shadowsLocation = GLES20.glGetUniformLocation(programHandle, "shadows");
        highlightsLocation = GLES20.glGetUniformLocation(programHandle, "highlights");
    }

    /**
     * Only forgets the locations. The parent deletes the texture, while the static bitmap stays
     * for a later onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        brightnessLocation = -1;
        shadowsLocation = -1;
        highlightsLocation = -1;
        whiteLocation = -1;
    }

    /**
     * Clamps to 0..100: -5 stores 0, 150 stores 100, and 42.5 is kept.
     */
    public void setAmount(float amount) {
        if (amount < 0.0F) {
            amount = 0.0F;
        }
        this.amount = amount > 100.0F ? 100.0F : amount;
    }

    /**
     * Routes the interface's single parameter through setAmount, so the same clamp applies.
     */
    @Override
    public void setParameter1(float value1) {
        setAmount(value1);
    }
}
