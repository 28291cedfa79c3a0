package org.webrtc.facebeautify.gpuimage;

/**
 * Colour filter driven by one accumulated 4x4 matrix. Hue, saturation and brightness calls each
 * multiply into it, so their effects stack until reset() restores the identity.
 */
public class GPUImageHSBFilter extends GPUImageColorMatrixFilter {

    /**
     * Per-channel luminance weights. They sum to 1.0, so a grey pixel (r = g = b) keeps its value
     * under any saturation or hue change.
     */
    private static final float RLUM = (0.3f);
    private static final float GLUM = (0.59f);
    private static final float BLUM = (0.11f);

    private float[][] mMatrix = new float[4][4];

    public GPUImageHSBFilter() {

    }

    @Override
    public GPUImageHSBFilter init() {
        // reset() follows super.init(), so a freshly initialised filter starts from the identity
        // colour matrix.
        super.init();
        reset();
        return this;
    }

    public void reset() {

        identMat(mMatrix);
        updateColorMatrix();
    }

    /**
     * mMatrix uses the row-vector convention of xformpnt: output channel j is the sum over i of
     * input i times mMatrix[i][j]. This copy transposes it, so row one of the GPU matrix holds the
     * coefficients of output channel 0.
     */
    private void updateColorMatrix() {
        GPUMatrix4x4 matrix4x = new GPUMatrix4x4();
        matrix4x.one.one = mMatrix[0][0];
        matrix4x.one.two = mMatrix[1][0];
        matrix4x.one.three = mMatrix[2][0];
        matrix4x.one.four = mMatrix[3][0];
        matrix4x.two.one = mMatrix[0][1];
        matrix4x.two.two = mMatrix[1][1];
        matrix4x.two.three = mMatrix[2][1];
        matrix4x.two.four = mMatrix[3][1];
        matrix4x.three.one = mMatrix[0][2];
        matrix4x.three.two = mMatrix[1][2];
        matrix4x.three.three = mMatrix[2][2];
        matrix4x.three.four = mMatrix[3][2];
        matrix4x.four.one = mMatrix[0][3];
        matrix4x.four.two = mMatrix[1][3];
        matrix4x.four.three = mMatrix[2][3];
        matrix4x.four.four = mMatrix[3][3];

        matrix4x.toArray(mColorMatrix);
    }

    public void rotateHUE(float angle) {
        hueRotateMat(mMatrix, angle);
        updateColorMatrix();
    }

    /**
     * Saturation matrices compose by multiplying their factors. Two calls with 0.5 leave an
     * effective saturation of 0.25.
     */
    public void adjustSaturation(float s) {
        saturateMat(mMatrix, s);
        updateColorMatrix();
    }

    /**
     * The same factor scales r, g and b, and index 3 stays 1. Repeated calls multiply, so 1.2
     * twice gives 1.44.
     */
    public void adjustBrightness(float b) {
        cscaleMat(mMatrix, b, b, b);
        updateColorMatrix();
    }

    /**
     * Function identMat
     * <br>
     * Description: Return in matrix the 4x4 identity matrix.
     * @param matrix float[][]
     */
    private void identMat(float[][] matrix) {
        int i, j;
        for(i=0; i<4; i++) {
            for(j=0; j<4; j++) {
                matrix[i][j] = (float)0.0;
            }
        }
        matrix[0][0] = (float)1.0;
        matrix[1][1] = (float)1.0;
        matrix[2][2] = (float)1.0;
        matrix[3][3] = (float)1.0;
    }

    /**
     * Function matrixMult
     * <br>
     * Description: Multiply mat1[4][4] by mat2[4][4],
     * the result in dstmat[4][4].
     * Note that dstmat may be the same as mat1 or mat2,
     * so the result is copied to a temp before returning.
     *
     * @param mat1 float[][]
     * @param mat2 float[][]
     * @param dstmat float[][]
     */
    private void matrixMult(float[][] mat1, float[][] mat2, float[][] dstmat) {
        int i, j;
        float[][] temp = new float[4][4];

        // Each entry is row i of mat2 dotted with column j of mat1, so mat2 is the left factor.
        // Swapping the arguments changes the result.
        for(i=0; i<4; i++) {
            for(j=0; j<4; j++) {
                temp[i][j] = mat2[i][0]*mat1[0][j]  /* matrix multiply */
                        + mat2[i][1]*mat1[1][j]
                        + mat2[i][2]*mat1[2][j]
                        + mat2[i][3]*mat1[3][j];

            }
        }
        for(i=0; i<4; i++) {
            for(j=0; j<4; j++) {
                dstmat[i][j] = temp[i][j];  /* now transfer to dstmat */
            }
        }
    }

    /**
     * Function xformpnt
     * @description Transform point px, py, pz by matrix m, the
     * resulting point is px2,py2, pz2
     *
     * @param m float[][]
     * @param px float
     * @param py float
     * @param pz float
     * @param px2 float[]
     * @param py2 float[]
     * @param pz2 float[]
     */
    private void xformpnt(float[][] m, float px, float py, float pz, float[] px2, float[] py2, float[] pz2) {
        // One-element arrays act as out parameters. The point is a row vector with an implied
        // fourth component of 1, so row 3 of m is added as a translation.
        px2[0] = m[0][0]*px + m[1][0]*py + m[2][0]*pz + m[3][0];
        py2[0] = m[0][1]*px + m[1][1]*py + m[2][1]*pz + m[3][1];
        pz2[0] = m[0][2]*px + m[1][2]*py + m[2][2]*pz + m[3][2];
    }

    /**
     * Function cscaleMat
     * <br>
     * Description: multiply mat by a scaling matrix, on the left:
     * r  0  0  0
     * 0  g  0  0
     * 0  0  b  0
     * 0  0  0  1
     *
     * @param matrix float[][]
     * @param r float
     * @param g float
     * @param b float
     */
    private void cscaleMat(float[][] matrix, float r, float g, float b) {
        // For a row-vector colour, this scale is applied after the transforms already held in
        // matrix.
        float[][] tempmat = new float[4][4];
        tempmat[0][0] = (float)r;
        tempmat[0][1] = (float)0.0;
        tempmat[0][2] = (float)0.0;
        tempmat[0][3] = (float)0.0;

        tempmat[1][0] = (float)0.0;
        tempmat[1][1] = (float)g;
        tempmat[1][2] = (float)0.0;
        tempmat[1][3] = (float)0.0;

        tempmat[2][0] = (float)0.0;
        tempmat[2][1] = (float)0.0;
        tempmat[2][2] = (float)b;
        tempmat[2][3] = (float)0.0;

        tempmat[3][0] = (float)0.0;
        tempmat[3][1] = (float)0.0;
        tempmat[3][2] = (float)0.0;
        tempmat[3][3] = (float)1.0;
        matrixMult(tempmat, matrix, matrix);
    }

    /**
     * Function saturateMat
     * <br>
     * Description: Calculate a matrix to alter saturation.
     * 0.0 --> 1.0 is saturation range.
     * values outside range represent supersaturated colors
     *
     * @param matrix float[][]
     * @param saturation float
     */
    private void saturateMat(float[][] matrix, float saturation) {
        // With saturation 0, every output channel becomes 0.3r + 0.59g + 0.11b (grey). With 1, the
        // matrix is the identity. Values above 1 push each channel further from that grey.
        float inv_amount = 1.0f - saturation;
        float[][] smat = new float[4][4];
        smat[0][0] = (float)(inv_amount * RLUM + saturation);
        smat[0][1] = (float)(inv_amount * RLUM);
        smat[0][2] = (float)(inv_amount * RLUM);
        smat[0][3] = (float)0.0;

        smat[1][0] = (float)(inv_amount * GLUM);
        smat[1][1] = (float)(inv_amount * GLUM + saturation);
        smat[1][2] = (float)(inv_amount * GLUM);
        smat[1][3] = (float)0.0;

        smat[2][0] = (float)(inv_amount * BLUM);
        smat[2][1] = (float)(inv_amount * BLUM);
        smat[2][2] = (float)(inv_amount * BLUM + saturation);
        smat[2][3] = (float)0.0;

        smat[3][0] = (float)0.0;
        smat[3][1] = (float)0.0;
        smat[3][2] = (float)0.0;
        smat[3][3] = (float)1.0;
        matrixMult(smat, matrix, matrix);
    }

    /**
     * Function xRotateMat
     * <br>
     * Description: Matrix used to rotate hues
     * 1    0   0   0
     * 0   cos sin  0
     * 0  -sin cos  0
     * 0   0   0    1
     *
     * @param mat float[][]
     * @param rs  float
     * @param rc  float
     */
    private void xRotateMat(float[][] mat, float rs, float rc) {
        float[][] tempmat = new float[4][4];

        tempmat[0][0] = (float) 1.0;
        tempmat[0][1] = (float) 0.0;
        tempmat[0][2] = (float) 0.0;
        tempmat[0][3] = (float) 0.0;

        tempmat[1][0] = (float) 0.0;
        tempmat[1][1] = (float) rc;
        tempmat[1][2] = (float) rs;
        tempmat[1][3] = (float) 0.0;

        tempmat[2][0] = (float) 0.0;
        tempmat[2][1] = (float) -rs;
        tempmat[2][2] = (float) rc;
        tempmat[2][3] = (float) 0.0;

        tempmat[3][0] = (float) 0.0;
        tempmat[3][1] = (float) 0.0;
        tempmat[3][2] = (float) 0.0;
        tempmat[3][3] = (float) 1.0;

        matrixMult(tempmat, mat, mat);
    }

    /**
     * Function yRotateMat
     * <br>
     * Description: Matrix used to rotate hues
     * cos  0  -sin 0
     *  0   1   0   0
     * sin  0   cos 0
     *  0   0   0   1
     * @param mat float[][]
     * @param rs  float
     * @param rc  float
     */
    private void yRotateMat(float[][] mat, float rs, float rc) {
        float[][] temp = new float[4][4];

        temp[0][0] = (float) rc;
        temp[0][1] = (float) 0.0;
        temp[0][2] = (float) -rs;
        temp[0][3] = (float) 0.0;

        temp[1][0] = (float) 0.0;
        temp[1][1] = (float) 1.0;
        temp[1][2] = (float) 0.0;
        temp[1][3] = (float) 0.0;

        temp[2][0] = (float) rs;
        temp[2][1] = (float) 0.0;
        temp[2][2] = (float) rc;
        temp[2][3] = (float) 0.0;

        temp[3][0] = (float) 0.0;
        temp[3][1] = (float) 0.0;
        temp[3][2] = (float) 0.0;
        temp[3][3] = (float) 1.0;

        matrixMult(temp, mat, mat);
    }

    /**
     * Function zRotateMat
     * <br>
     * Description: Matrix used to rotate hues
     *  rc  rs   0 0
     * -rs  rc   0 0
     *   0   0   1 0
     *   0   0   0 1
     * @param mat float[][]
     * @param rs  float
     * @param rc  float
     */
    private void zRotateMat(float mat[][], float rs, float rc) {
        float[][] temp = new float[4][4];

        temp[0][0] = (float) rc;
        temp[0][1] = (float) rs;
        temp[0][2] = (float) 0.0;
        temp[0][3] = (float) 0.0;

        temp[1][0] = (float) -rs;
        temp[1][1] = (float) rc;
        temp[1][2] = (float) 0.0;
        temp[1][3] = (float) 0.0;

        temp[2][0] = (float) 0.0;
        temp[2][1] = (float) 0.0;
        temp[2][2] = (float) 1.0;
        temp[2][3] = (float) 0.0;

        temp[3][0] = (float) 0.0;
        temp[3][1] = (float) 0.0;
        temp[3][2] = (float) 0.0;
        temp[3][3] = (float) 1.0;

        matrixMult(temp, mat, mat);
    }

    /**
     * Function zShearMat
     * <br>
     * Description:
     *
     *  1   0  dx 0
     *  0   1  dy 0
     *  0   0  1  0
     *  0   0  0  1
     *
     *  shear matrix, on the left
     *
     * @param matrix float[][]
     * @param dx float
     * @param dy float
     */
    private void zShearMat(float[][] matrix, float dx, float dy) {
        float[][] temp = new float[4][4];

        temp[0][0] = (float) 1.0;
        temp[0][1] = (float) 0.0;
        temp[0][2] = (float) dx;
        temp[0][3] = (float) 0.0;

        temp[1][0] = (float) 0.0;
        temp[1][1] = (float) 1.0;
        temp[1][2] = (float) dy;
        temp[1][3] = (float) 0.0;

        temp[2][0] = (float) 0.0;
        temp[2][1] = (float) 0.0;
        temp[2][2] = (float) 1.0;
        temp[2][3] = (float) 0.0;

        temp[3][0] = (float) 0.0;
        temp[3][1] = (float) 0.0;
        temp[3][2] = (float) 0.0;
        temp[3][3] = (float) 1.0;

        matrixMult(temp, matrix, matrix);
    }

    /**
     * Function hueRotateMat
     * <br>
     * Description: Calculate a matrix to specify hue rotation.
     *   Rotate around luminance axis.
     *   angle is color rotation in degrees.
     *
     * @param matrix float[][]
     * @param Angle float
     */
    private void hueRotateMat(float matrix[][], float Angle) {
        float[][] mat = new float[4][4];
        float[] mag = new float[2];
        float rs, rc;

        float[] px = new float[1];
        float[] py = new float[1];
        float[] pz = new float[1];

        // The hue rotation is built in a local matrix starting from the identity. It is folded
        // into matrix in a single product at the end.
        identMat(mat);
        // Rotate the grey vector into positive Z
        rs = (float)( 1.0f / Math.sqrt(2.0));
        rc = (float)( 1.0f / Math.sqrt(2.0));
        xRotateMat(mat, rs, rc);

        // Here sin = -1/sqrt(3) ≈ -0.577 and cos = sqrt(2)/sqrt(3) ≈ 0.816, whose squares 1/3 +
        // 2/3 sum to 1. Together with the 45-degree x rotation above (sin = cos ≈ 0.707), this
        // completes the alignment.
        rs = - 1.0f / (float) Math.sqrt(3.0);
        rc = (float) Math.sqrt(2.0)  / (float) Math.sqrt(3.0);
        yRotateMat(mat, rs, rc);

        // shear so the luminance plane stays horizontal
        xformpnt(mat, RLUM, GLUM, BLUM, px, py, pz);
        // The shear uses the rotated luminance point's x/z and y/z ratios. The same two values,
        // negated, undo it after the hue rotation.
        mag[0] =  px[0] / pz[0];

        mag[1] = py[0] / pz[0];

        zShearMat(mat, mag[0], mag[1]);

        // rotate the hue
        rs = (float)Math.sin(Angle *Math.PI / 180.0);
        rc = (float)Math.cos(Angle *Math.PI / 180.0);
        // Angle is in degrees. 360 returns to the identity up to float rounding, and negative
        // angles rotate the other way.
        zRotateMat(mat, rs, rc);

        // unshear
        zShearMat(mat, -mag[0], -mag[1]);

        // rotate the axis back
        rs = (float) 1.0 / (float) Math.sqrt(3.0);
        // The closing steps undo the opening rotations in reverse order, with the same cosines and
        // negated sines. This leaves only the z rotation acting around the grey axis.
        rc = (float) Math.sqrt(2.0) / (float) Math.sqrt(3.0);
        yRotateMat(mat, rs, rc);

        rs = -(float) 1.0 / (float) Math.sqrt(2.0);
        rc = (float) 1.0 / (float) Math.sqrt(2.0);
        xRotateMat(mat, rs, rc);

        // apply to the matrix
        matrixMult(mat, matrix, matrix);
    }
}
