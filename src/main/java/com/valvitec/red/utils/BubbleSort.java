/*
 * Sorts files in place by last-modified time, newest first, and returns the same array.
 */
package com.valvitec.red.utils;

import java.io.File;

/**
 * 排序算法
 */

public class BubbleSort {
    public static File[] bubbleSort(File[] arr) {
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = i + 1; j < arr.length; j++) {
                // Each position is swapped with any later, newer file, so after pass i index i
                // holds the newest remaining file.
                if (arr[i].lastModified() < arr[j].lastModified()) {//比较大小
                    File temp = arr[i];//改变位置
                    arr[i] = arr[j];
                    arr[j] = temp;
                }
            }
        }
        return arr;
    }
}
