// Stand-in for com.bytedance.labcv.effectsdk.BefFaceInfo of the ByteDance effect SDK (not served
// by any registry): a face detection result.
package com.bytedance.labcv.effectsdk;

public class BefFaceInfo {

    private Face106[] face106s = new Face106[0];

    public Face106[] getFace106s() {
        return face106s;
    }

    public void setFace106s(Face106[] face106s) {
        this.face106s = face106s;
    }

    public static class FacePoint {
        private float x;
        private float y;

        public FacePoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    public static class Face106 {
        private float score;
        private float yaw;
        private float pitch;
        private float roll;
        private FacePoint[] points_array = new FacePoint[0];

        public float getScore() {
            return score;
        }

        public float getYaw() {
            return yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public float getRoll() {
            return roll;
        }

        public FacePoint[] getPoints_array() {
            return points_array;
        }
    }
}
