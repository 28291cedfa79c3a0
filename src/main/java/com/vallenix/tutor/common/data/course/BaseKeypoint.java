/*
 * Public fields let Gson fill the whole keypoint tree from nested JSON, one node per object.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.BaseData;

/**
 * A node of a keypoint tree: id, name and the child keypoints (null at a leaf).
 */
public class BaseKeypoint extends BaseData {
    public int id;

    public String name;

    public BaseKeypoint[] children;
}
