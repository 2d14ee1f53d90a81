package com.ixretix.polyhome.entity;

//修改成员姓名实体类
public class RenameMemberEntity {
}
