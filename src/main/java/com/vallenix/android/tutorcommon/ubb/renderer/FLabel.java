/*
 * Plain data holder for a label's text and background resource id. FParagraph hands it to the
 * typeset delegate, which turns it into the bitmap for an FIconSpan. Unset fields stay null and 0.
 */
package com.vallenix.android.tutorcommon.ubb.renderer;

public class FLabel extends FElement {
   private String label;

   private int backgroundResourceId;

public FLabel(){
	   
   }
   
   public FLabel(int backgroundResourceId){
	   this.backgroundResourceId = backgroundResourceId;
   }
   
   
   public FLabel(String label, int backgroundResourceId){
	   this.label = label;
	   this.backgroundResourceId = backgroundResourceId;
   }
		
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getBackgroundResourceId() {
		return backgroundResourceId;
	}


	public void setBackgroundResourceId(int backgroundResourceId) {
		this.backgroundResourceId = backgroundResourceId;
	}

}
