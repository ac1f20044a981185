/*
 * A pooled sprite that moves downward each tick and flags itself inactive once y drops below minus
 * its region width. Spawners get instances through the shared Assets.actorPool array, add them to
 * a layer and call update until active turns false.
 */
package app.effect;

import app.game.Assets;
import app.game.GameScene;
import app.util.GameUtils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FallingActor extends Actor{
	public int layer;
	private TextureRegion region;
	public boolean active;
	private int speed;
	
	public FallingActor(TextureRegion region,int x,int y,int speed) {
		setActive(true);
		this.region=region;
		this.x=x;
		this.y=y;
		this.speed=speed;
		// A speed of 1 or less goes to layer 0, and faster actors go to layer 1.
		if(speed<=1)layer=0;
		else layer=1;
	}

	private FallingActor reset(TextureRegion region,int x,int y,int speed){
		setActive(true);
		this.region=region;
		this.x=x;
		this.y=y;
		this.speed=speed;
		if(speed<=1)layer=0;
		else layer=1;
		return this;
	}
	// reuses a free or inactive pool slot, doubling the pool when none is left
	public static FallingActor obtain(TextureRegion region,int x,int y,int speed){
		// When isEveryNth(2) holds, the scan starts at index 0. Otherwise it runs down from the
		// end and stops before index 0.
		if(GameUtils.isEveryNth(2)){
			for(int i=0;i<Assets.actorPool.length;i++){
				if(Assets.actorPool[i]==null){
					Assets.actorPool[i]=new FallingActor(region, x, y, speed);
					return Assets.actorPool[i];
				}else if(!Assets.actorPool[i].isActive()){
					return Assets.actorPool[i].reset(region, x, y, speed);
				}
			}
		}else{
			for(int i=Assets.actorPool.length-1;i>0;i--){
				if(Assets.actorPool[i]==null){
					Assets.actorPool[i]=new FallingActor(region, x, y, speed);
					return Assets.actorPool[i];
				}else if(!Assets.actorPool[i].isActive()){
					return Assets.actorPool[i].reset(region, x, y, speed);
				}
			}
		}
		// Growing the array leaves the new upper half null, so the recursive call finds a free
		// slot.
		FallingActor[] tempActors=new FallingActor[Assets.actorPool.length*2];
		for(int i=0;i<Assets.actorPool.length;i++){
			tempActors[i]=Assets.actorPool[i];
		}
		Assets.actorPool=tempActors;
		return obtain(region, x, y, speed);
	}
	
	public void update(GameScene gamestate){
		// The test runs before the move, so an actor takes one more step after being flagged.
		if(this.y<-region.getRegionWidth())setActive(false);
		if(gamestate.scrolling){
			this.y-=speed+gamestate.scrollSpeed;
		}else{
			this.y-=1;
		}
		

	}
	public void setActive(boolean value){
		active=value;
	}
	public boolean isActive(){
		return active;
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a*1);
		batch.draw(region, x-region.getRegionWidth()/2, y+region.getRegionHeight()/2);
		
	}
	@Override
	public Actor hit(float x, float y) {
		return null;
	}

}
