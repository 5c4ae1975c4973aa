package com.zaltetor.fragment;

import com.zaltetor.model.Lecture;

/**
 * Declares an edit callback that receives the Lecture to act on.
 */
interface EditLecture {

    void edit(Lecture lecture);
}
