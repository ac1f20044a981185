/*
 * Runs the scenery spawner for the current stage: setStage builds a cloud spawner for stage 0 or a
 * planet spawner for stage 3, and update forwards each tick to it. Other stages do nothing.
 */
package app.effect;

import app.game.GameScene;

public class EffectManager {
	private GameScene gameState;
	private CloudSpawner cloudSpawner;
	private PlanetSpawner planetSpawner;
	private int stage=-1;
	public EffectManager(GameScene gs){
		gameState=gs;
	}
	public void update(){
		switch(stage){
			case 0: cloudSpawner.update(gameState);break;
			case 3: planetSpawner.update(gameState);break;
			default:break;
		}
	}
	public void setStage(int _stage){
		stage=_stage;
		switch(stage){
			case 0:cloudSpawner=new CloudSpawner();break;
			case 3:planetSpawner=new PlanetSpawner();break;
		}
	}
	public void dispose(){
		if(cloudSpawner!=null) cloudSpawner.dispose();
		if(planetSpawner!=null) planetSpawner.dispose();
	}
}
