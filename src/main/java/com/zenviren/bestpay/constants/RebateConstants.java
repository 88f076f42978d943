package com.zenviren.bestpay.constants;

/**
 * Gift-count bounds of the rebate ranks: index 1 is the count where the rank starts, index 0 where
 * the rank below starts (the lowest count for Village_Flower).
 */
public interface RebateConstants {

	//村花
	int[] Village_Flower = {0, 0};
	//班花
	int[] Class_Flower = {0, 10};
	//校花
	int[] Campus_Belle = {10, 50};
	//省花
	int[] Provincial_flower = {50, 100};
	//国色天香
	int[] National_beauty_and_heavenly_fragrance = {100, 500};
}
