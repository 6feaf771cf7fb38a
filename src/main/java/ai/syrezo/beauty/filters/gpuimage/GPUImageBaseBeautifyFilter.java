/*
 * The constructor clamps the amount, and onInit reads the locations of the step and level
 * uniforms. The later callbacks fill those uniforms: level once from the amount, and step each
 * time the output size changes. All the pixel work happens in the fragment shader.
 */
package ai.syrezo.beauty.filters.gpuimage;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Skin smoothing for still pictures: each pixel is blended with the neighbours of similar colour
 * (edges stay sharp) and slightly brightened, by an amount of 0..100.
 */
public class GPUImageBaseBeautifyFilter extends GPUImageFilter {
    /**
     * A tap's weight falls from 1 to 0 as its RGB distance from the centre grows to 0.25, so
     * colours across an edge add nothing. The centre counts twice, because total starts at 1. At
     * level 0.5 the result lies halfway between the pixel and the average, plus 0.03 on each
     * channel.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform vec2 step;\n" +
            "uniform float level;\n" +
            "void main() {\n" +
            "  vec4 c = texture2D(inputImageTexture, textureCoordinate);\n" +
            "  vec3 sum = c.rgb;\n" +
            "  float total = 1.0;\n" +
            "  for (int x = -2; x <= 2; x++) {\n" +
            "    for (int y = -2; y <= 2; y++) {\n" +
            "      vec3 n = texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * step).rgb;\n" +
            "      float w = 1.0 - clamp(distance(n, c.rgb) * 4.0, 0.0, 1.0);\n" +
            "      sum += n * w;\n" +
            "      total += w;\n" +
            "    }\n" +
            "  }\n" +
            "  vec3 smooth = mix(c.rgb, sum / total, level);\n" +
            "  gl_FragColor = vec4(smooth + vec3(0.06 * level), c.a);\n" +
            "}\n";

    private final float amount;
    private int stepLocation;
    private int levelLocation;

    public GPUImageBaseBeautifyFilter(float amount) {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
        // Clamped to 0..100, so 150 acts as 100 and -5 acts as 0.
        this.amount = Math.max(0f, Math.min(100f, amount));
    }

    @Override
    public void onInit() {
        super.onInit();
        // The locations can be read only after super.onInit has built the program.
        stepLocation = GLES20.glGetUniformLocation(getProgram(), "step");
        levelLocation = GLES20.glGetUniformLocation(getProgram(), "level");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Maps 0..100 to the shader's 0..1 range; an amount of 40 gives a level of 0.4.
        setFloat(levelLocation, amount / 100f);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // two pixels per tap, so the 5 x 5 taps cover a 9 px square
        setFloatVec2(stepLocation, new float[]{2f / width, 2f / height});
    }
}
