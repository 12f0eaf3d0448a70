package com.normevel.playertrade;

public class PlayerTradeClientProxy extends PlayerTradeCommonProxy {
   @Override
   public void registerRenderInformation() {
       
       init();
   }
   
   @Override
   public void init() {
       
       //currently no init to do in Client
   }
   
}
