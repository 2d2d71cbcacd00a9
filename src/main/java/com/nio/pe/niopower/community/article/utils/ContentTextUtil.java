/*
 * Moves annotation ranges in a list to follow an edit in the text, changing only annotations that
 * start at or after the edit position.
 */
package com.nio.pe.niopower.community.article.utils;

import com.nio.pe.niopower.community.view.Annotatios;

import java.util.List;

public class ContentTextUtil {
     /**
      * Shifts by exactly one character.
      */
     public static void shiftAnnotations(List<Annotatios> mAnnotations, int editStart, boolean isBackSpace) {
        shiftAnnotationsBy(mAnnotations, editStart, isBackSpace, 1);
    }

    public static void shiftAnnotationsBy(List<Annotatios> mAnnotations, int editStart, boolean isBackSpace, int offset) {
        if (mAnnotations == null) {
            return;
        }
        // The sign is applied before subtracting. With isBackSpace true and offset 1, offset
        // becomes -1, so start 10 becomes 11. With false, start 10 becomes 9.
        int factor = (isBackSpace ? -1 : 1);
        offset *= factor;
        for (Annotatios annotation : mAnnotations) {
            int start = annotation.getStart();
            int end = annotation.getEnd();
            // Annotations that start before editStart keep both bounds, even if their end lies
            // after it.
            if (start >= editStart) {
                annotation.setStart(start - offset);
                annotation.setEnd(end - offset);
            }
        }
    }
}
