/*
 * Plain stand-in for the maker's eyebrow parameters (ai.syrezo.plastic), which are not rebuilt:
 * what the renderer stand-in draws. colors are RGB 0..255, or -1 for the photo's own brow colour;
 * concen is the opacity in percent; params are thickness, arch and length offsets (about
 * -0.5..0.5) for the left brow, then the right.
 */
package ai.syrezo.plastic.eyebrow;

public class EyebrowParams {
    private int[] landmarks;
    private boolean faceFront;
    private float concen;
    private float[] colors;
    private int[] colorMaps;
    private int width;
    private int height;
    private EyebrowStyle style;
    private float[] params;

    public int[] getLandmarks() {
        return landmarks;
    }

    public void setLandmarks(int[] landmarks) {
        this.landmarks = landmarks;
    }

    public void setFaceFront(boolean faceFront) {
        this.faceFront = faceFront;
    }

    public float getConcen() {
        return concen;
    }

    public void setConcen(float concen) {
        this.concen = concen;
    }

    public float[] getColors() {
        return colors;
    }

    public void setColors(float[] colors) {
        this.colors = colors;
    }

    public int[] getColorMaps() {
        return colorMaps;
    }

    public void setColorMaps(int[] colorMaps) {
        this.colorMaps = colorMaps;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public EyebrowStyle getStyle() {
        return style;
    }

    public void setStyle(EyebrowStyle style) {
        this.style = style;
    }

    public float[] getParams() {
        return params;
    }

    public void setParams(float[] params) {
        this.params = params;
    }
}
