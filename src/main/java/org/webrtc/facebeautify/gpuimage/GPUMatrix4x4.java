/*
 * Holds a 4×4 float matrix as four GPUVector4 rows, each allocated zero-filled by the constructor,
 * and flattens it into a float array for GL calls with toArray.
 */
package org.webrtc.facebeautify.gpuimage;

class GPUMatrix4x4 {

    public GPUVector4 one;
    public GPUVector4 two;
    public GPUVector4 three;
    public GPUVector4 four;

    public GPUMatrix4x4() {
        one = new GPUVector4();
        two = new GPUVector4();
        three = new GPUVector4();
        four = new GPUVector4();
    }

    // Writes the matrix row by row into the first 16 entries of the array
    public void toArray(float[] array) {
        // The array needs at least 16 entries or indexing throws. Because the order is row-major,
        // a GL call that expects column-major data would see each row as a column.
        array[0] = one.one;
        array[1] = one.two;
        array[2] = one.three;
        array[3] = one.four;

        array[4] = two.one;
        array[5] = two.two;
        array[6] = two.three;
        array[7] = two.four;

        array[8] = three.one;
        array[9] = three.two;
        array[10] = three.three;
        array[11] = three.four;

        array[12] = four.one;
        array[13] = four.two;
        array[14] = four.three;
        array[15] = four.four;
    }
}
