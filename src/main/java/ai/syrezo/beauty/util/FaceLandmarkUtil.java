package ai.syrezo.beauty.util;

import ai.syrezo.beauty.entity.FaceLandmarkResult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.alibaba.android.mnnkit.actor.FaceDetector;

/**
 * Runs the face detector over a picture and keeps the first face's rect, key points and angles
 * with the number of faces found, for the screens' own checks in FaceLandmarkResult.
 */
public class FaceLandmarkUtil {

    /**
     * Null when there is no detector or picture, or no face in it.
     */
    public static FaceLandmarkResult doFaceDetect(Context context, FaceDetector detector, Bitmap bitmap) {
        if (detector == null || bitmap == null) {
            return null;
        }
        FaceDetector.FaceDetectionReport[] faces = detector.inference(bitmap);
        if (faces == null || faces.length == 0) {
            return null;
        }
        FaceDetector.FaceDetectionReport face = faces[0];
        FaceLandmarkResult result = new FaceLandmarkResult();
        result.faceCount = faces.length;
        result.imageWidth = bitmap.getWidth();
        result.imageHeight = bitmap.getHeight();
        result.rect = new Rect(face.rect);
        result.keyPoint = new PointF[face.keyPoints.length / 2];
        for (int i = 0; i < result.keyPoint.length; i++) {
            result.keyPoint[i] = new PointF(face.keyPoints[i * 2], face.keyPoints[i * 2 + 1]);
        }
        result.yaw = face.yaw;
        result.pitch = face.pitch;
        result.roll = face.roll;
        return result;
    }
}
