package com.melsafen.apps.textscanner;

// dataBinding的标志，用来提醒dataBinding生成关于布局的bind文件
public class DataBindingTriggerClass {
}
