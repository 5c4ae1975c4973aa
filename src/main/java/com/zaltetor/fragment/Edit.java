/*
 * Declares a no-argument edit callback, which ExamDetailsFragment implements to redraw its exam.
 */
package com.zaltetor.fragment;

interface Edit {
    void edit();
}
