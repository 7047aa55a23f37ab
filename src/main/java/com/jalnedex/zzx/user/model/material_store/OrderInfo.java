package com.jalnedex.zzx.user.model.material_store;

public class OrderInfo {
}
