/*
 * Hands out colours from a fixed palette of eleven opaque ARGB values. It keeps a use count for
 * each colour in a map, so repeats spread evenly across the palette instead of clustering.
 */
package ai.syrezo.beauty.widget.radarview.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RandomColor {
    private HashMap<Integer, Integer> BrightColor;
    private HashMap<Integer,Integer> LightColor;
    public RandomColor(){
        BrightColor = new HashMap<>();
        LightColor = new HashMap<>();
        // Keys are the palette colours and values are their use counts, all starting at zero.
        LightColor.put(0xffe84e40,0);
        LightColor.put(0xffab47bc,0);
        LightColor.put(0xff7e57c2,0);
        LightColor.put(0xff738ffe,0);
        LightColor.put(0xff29b6f6,0);
        LightColor.put(0xff26c6da,0);
        LightColor.put(0xff9ccc65,0);
        LightColor.put(0xffd4e157,0);
        LightColor.put(0xffffca28,0);
        LightColor.put(0xffff7043,0);
        LightColor.put(0xff8d6e63,0);
    }
    /**
     * 返回随机颜色值
     */
    public int randomColor(){
        List<Integer> intList = new ArrayList<Integer>(LightColor.keySet());
        int attempts =0;
        int level = 0;
        for (;;){
            int num = new Random().nextInt(intList.size());
            int c = intList.get(num);
            attempts++;
            // 尝试次数超过颜色数量后，逐步放宽对使用次数的要求
            if(attempts>intList.size()) level++;
            // A pick is accepted only if that colour has been used at most level times. For
            // example, once every colour has been used once, attempts one to eleven all fail, and
            // attempt twelve (level 1) accepts whatever it picks.
            if(LightColor.get(c)<=level){
                LightColor.put(c,LightColor.get(c)+1);
                return c;
            }
            else continue;
        }
    }
}
