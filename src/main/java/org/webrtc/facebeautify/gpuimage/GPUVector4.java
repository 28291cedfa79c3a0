/*
 * Four float components, all starting at zero, used as one row of GPUMatrix4x4.
 */
package org.webrtc.facebeautify.gpuimage;

class GPUVector4 {

    public float one = 0.0f;
    public float two = 0.0f;
    public float three = 0.0f;
    public float four = 0.0f;
}
