package cn.qqtheme.framework.entity;

/** Stand-in for AndroidPicker's County (not served here). */
public class County extends Area {
}
