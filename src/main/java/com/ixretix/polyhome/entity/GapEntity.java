package com.ixretix.polyhome.entity;

public class GapEntity {
}
